/*
 * Drives the customer-service chat through Robolectric against the AppTest server. Helpers log in,
 * open a ChatActivity for shop 101 and wait for its history. Tests then type, pick files and
 * answer the screen's result requests, and check what was sent by reading the server's recorded
 * state. Each controller a test opens goes into mOpen, and the @After method closes them in the
 * order they were added. The @Before method runs first, binding a ChatService binder and granting
 * the camera and storage permissions the attachment paths use. For downloads, the tests play the
 * system's part: they set the shadow request's status and notify the downloads URI.
 */
package com.example.kunmingelectric.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.service.ChatService;
import com.example.common.utils.ChatUtil;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.chat.PreviewActivity;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.ui.message.view.MessageCenterActivity;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat over the stand-in server's socket, on a phone-sized screen (the attachment menu takes 800 px). */
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class ChatTest extends AppTest {

    /**
     * Holds the controllers added by open(), chat() and the login test. The first test removes
     * index 0 to close its chat early, which works because the centre controller is never added
     * here.
     */
    private final List<ActivityController<?>> mOpen = new ArrayList<>();

    /** Robolectric creates no bound service: bindService gets the binder of a ChatService, as the system would. */
    @Before
    public void bindChatService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service first, so the binder below comes from a created
        // ChatService.
        ChatService service = Robolectric.setupService(ChatService.class);
        // From here on, any bindService for ChatService's component receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatService.class), service.onBind(null));
        // Granted up front so the camera and album choices reach their result requests without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Closes the chats (and their sockets) a test opened. */
    @After
    public void closeChats() {
        // Pause, stop, destroy is the lifecycle order. A controller the test has already destroyed
        // and removed is not in the list, so it is not destroyed twice.
        for (ActivityController<?> c : mOpen) c.pause().stop().destroy();
    }

    /** Follows the intent the screen started, keeping the controller so the test can close it. */
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        // Pops the oldest intent this activity started, so calling open twice follows two starts
        // in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the target class before building, so a wrong screen fails here and not inside
        // setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds from the started intent itself, so its extras reach the new screen; setup runs it
        // through to resumed and visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        mOpen.add(c);
        return c.get();
    }

    protected ChatActivity chat() {
        // The default text is the newest message of the seeded history, so the chat is fully
        // loaded when this returns.
        return chat("好的，套餐A目前库存充足。");
    }

    /** A logged-in chat with the seeded shop 101, its history (ending with the text) shown. */
    protected ChatActivity chat(String shown) {
        login();
        // companyId must be a long and chatType an int, matching the extras the screen reads.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("companyId", 101L).putExtra("chatType", 1)).setup();
        mOpen.add(c);
        // Blocks until the history arrives over the socket; tests start from a loaded list.
        waitForText(c.get(), shown);
        return c.get();
    }

    /**
     * Looks only at rows currently attached to the RecyclerView, so the wanted row must be laid
     * out on screen. A row matches when the joined texts of its views contain the text as a
     * substring. On no match it fails with every text of the list.
     */
    static View row(Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (texts(rv.getChildAt(i)).toString().contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row with " + text + " in " + texts(rv));
    }

    /** The first view of the tree that handles clicks (a swipe row's content). */
    static View clickable(View v) {
        // A view with a listener, or a leaf, is its own answer. Otherwise the search goes depth
        // first through the children and returns the first child result that has a listener;
        // failing that, it returns v. For example, a swipe row whose outer layout has no listener
        // yields the content child that has one.
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) return c;
        }
        return v;
    }

    /** The latest toast's text (ToastUtil shows it in a view of its own). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast was shown. A toast with its own view has no text of its own
        // to read, so the texts of its view tree are joined instead.
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(t.getView()));
    }

    /**
     * Counts every text in the window containing the given text. This tells two identical bubbles
     * apart from one.
     */
    static int count(Activity a, String text) {
        int n = 0;
        for (String s : texts(a.getWindow().getDecorView())) if (s.contains(text)) n++;
        return n;
    }

    /** Answers the screen's last request for a result (camera, album, file picker). */
    static void answer(Activity a, Intent data) {
        // Pops the request, so each answer consumes one pending startActivityForResult. The result
        // goes back with that request's code and RESULT_OK; data may be null, as for the camera.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    static File file(String name, long size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // setLength gives the file an exact size without writing bytes, so a 5 MB file costs no
        // real writing. The name's extension is what the type check sees.
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) { r.setLength(size); }
        return f;
    }

    /** The user's last message on the server (the supporter's answer follows it). */
    static JsonElement lastMessage() {
        JsonElement all = state().get("chatMessages");
        // The server appends the supporter's answer after each user message, so the user's is
        // second from the end. With five messages it is index 3; the list needs at least two.
        return all.getAsJsonArray().get(all.getAsJsonArray().size() - 2);
    }

    @Test
    public void chatWithTheShopFromTheMessageCentre() {
        login();
        // Not added to mOpen, so the chat opened below is mOpen's only entry.
        ActivityController<MessageCenterActivity> centre = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        waitForText(centre.get(), "滇能售电旗舰店");
        click(clickable(row(centre.get(), R.id.recycler_message, "滇能售电旗舰店")));
        ChatActivity chat = open(centre.get(), ChatActivity.class);
        waitForText(chat, "客服小滇为您服务");
        waitForText(chat, "您好，请问工商业固定电价套餐A还有库存吗？");
        assertEquals("滇能售电旗舰店", ((TextView) chat.findViewById(R.id.tv_actionBar_title)).getText().toString());

        type(chat, R.id.et_chat_input, "请问何时发货");
        click(chat, R.id.tv_chat_send);
        waitForText(chat, "您好，客服已收到您的消息：请问何时发货");
        assertEquals("请问何时发货", lastMessage().getAsJsonObject().getAsJsonObject("content").get("text").getAsString());

        // Makes the server push this text to the chat as a supporter's reply.
        stub("GET", "/stub/chat/reply?companyId=101&text=明天发货", null);
        waitForText(chat, "明天发货");

        // Twenty seconds of clock go by, after which the chat is expected to log a heartbeat under
        // its tag.
        advance(20_000);
        waitFor(() -> ShadowLog.getLogsForTag("客服聊天").stream().anyMatch(l -> l.msg.contains("心跳")));

        // Closing the chat first shows that the centre's list, not the chat, now displays the
        // reply.
        mOpen.remove(0).pause().stop().destroy();
        waitForText(centre.get(), "明天发货");
    }

    @Test
    public void picturesAndFilesUnderTheLimitAreUploadedAndSent() throws IOException {
        ChatActivity chat = chat();
        click(chat, R.id.iv_chat_menu);
        click(chat, R.id.llyt_chat_photo);
        answer(chat, new Intent().setData(Uri.fromFile(file("photo.png", 2048))));
        waitForText(chat, "客服已收到您发送的图片");
        // Type 2 marks a picture on the server; the file case below expects 3.
        assertEquals(2, lastMessage().getAsJsonObject().get("type").getAsInt());

        click(chat, R.id.llyt_chat_camera);
        // Peeking leaves the request pending, so the answer below still finds it.
        Intent camera = shadowOf(chat).peekNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.kunmingelectric.FileProvider", out.getAuthority());
        // Writes 1 KB where the FileProvider URI points, in the external Cache directory, doing
        // what the camera app would.
        Files.write(new File(chat.getExternalFilesDir("Cache"), out.getLastPathSegment()).toPath(), new byte[1024]);
        // Null data: the camera's picture travels through EXTRA_OUTPUT, not the result.
        answer(chat, null);
        // Two acknowledgements: one for the album picture, one for the camera's.
        waitFor(() -> count(chat, "客服已收到您发送的图片") == 2);

        click(chat, R.id.llyt_chat_file);
        answer(chat, new Intent().setData(Uri.fromFile(file("合同.pdf", 300_000))));
        waitForText(chat, "客服已收到您发送的文件：合同.pdf");
        assertEquals(3, lastMessage().getAsJsonObject().get("type").getAsInt());

        click(chat, R.id.llyt_chat_file);
        answer(chat, new Intent().setData(Uri.fromFile(file("setup.exe", 10))));
        // An .exe is refused by its extension even at 10 bytes.
        assertEquals("该类型文件不支持发送", toast());
        click(chat, R.id.llyt_chat_file);
        // 5 << 20 is 5,242,880 bytes, exactly 5 MB, and it is already refused.
        answer(chat, new Intent().setData(Uri.fromFile(file("big.pdf", 5 << 20))));
        assertEquals("该文件大小超过5M", toast());
    }

    /** Sends a file from the chat and taps its bubble: the preview screen opens. */
    PreviewActivity preview(String name, long size) throws IOException {
        ChatActivity chat = chat();
        click(chat, R.id.llyt_chat_file);
        answer(chat, new Intent().setData(Uri.fromFile(file(name, size))));
        waitForText(chat, "客服已收到您发送的文件：" + name);
        // The size is rounded down to whole MB and converted to KB. 2 << 20 becomes 2 << 10 =
        // 2048, and 300,000 becomes 0. The row is found by the label ChatUtil makes from that
        // value, and its file bubble is tapped.
        click(row(chat, R.id.rv_chat_main, ChatUtil.getFileSize(size >> 20 << 10)).findViewById(R.id.llyt_item_chat_me_file));
        return open(chat, PreviewActivity.class);
    }

    static ShadowDownloadManager downloads(Activity a) {
        return shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The download the screen asked the system for. */
    static ShadowDownloadManager.ShadowRequest download(Activity a) {
        // Queries all downloads and takes the first row's id; the cursor is closed by the try
        // block. It fails when nothing was enqueued.
        try (Cursor c = ((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query())) {
            assertTrue("no download", c.moveToFirst());
            return shadowOf(downloads(a).getRequest(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))));
        }
    }

    @Test
    public void aChatFileIsDownloadedFromTheServerAndShownInTheReader() throws IOException {
        PreviewActivity preview = preview("合同.pdf", 300_000);
        ShadowDownloadManager.ShadowRequest asked = download(preview);
        // The request must point at the test server, which serves the uploaded file.
        assertTrue(asked.getUri().toString(), asked.getUri().toString().startsWith(SERVER.getBaseUrl()));
        // The download system's part: fetch the file, store it where the screen asked, report success.
        try (okhttp3.Response got = new OkHttpClient().newCall(new Request.Builder().url(asked.getUri().toString()).build()).execute()) {
            // Writes to the destination the screen chose, as the download system would.
            Files.write(new File(asked.getDestination().getPath()).toPath(), got.body().bytes());
        }
        asked.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Sends a change notification on the downloads URI after the status is set, for whatever
        // observes it.
        preview.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        waitFor(() -> texts(preview.findViewById(R.id.llyt_preview_show)).contains("合同.pdf"));
        // 300,000 bytes, the size uploaded in preview().
        assertEquals(300_000, new File(asked.getDestination().getPath()).length());
    }

    @Test
    public void aLargerFileWaitsForTheButton() throws IOException {
        // At 2 MB, unlike the 300,000-byte file, nothing is downloaded until the button is tapped.
        PreviewActivity preview = preview("报价.xlsx", 2 << 20);
        waitForText(preview, "文件大小：2MB");
        assertEquals(0, downloads(preview).getRequestCount());
        click(preview, R.id.tv_preview_btn);
        assertEquals(1, downloads(preview).getRequestCount());
        // A second tap cancels the first, the count falls back to zero, and the button is
        // relabelled.
        click(preview, R.id.tv_preview_btn);
        assertEquals(0, downloads(preview).getRequestCount());
        assertEquals("重新下载", ((TextView) preview.findViewById(R.id.tv_preview_btn)).getText().toString());
    }

    /** A running download shows the bar; a cancelled and restarted download opens the file once. */
    @Test
    public void aRestartedDownloadShowsTheBarAndOpensOnce() throws IOException {
        PreviewActivity preview = preview("报价.xlsx", 2 << 20);
        // Three taps: start, cancel, start again, so download() finds the single restarted
        // request.
        click(preview, R.id.tv_preview_btn);
        click(preview, R.id.tv_preview_btn);
        click(preview, R.id.tv_preview_btn);
        ShadowDownloadManager.ShadowRequest asked = download(preview);
        asked.setStatus(DownloadManager.STATUS_RUNNING);
        preview.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        android.widget.ProgressBar bar = preview.findViewById(R.id.pb_preview_bar);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        // Sixteen bytes are enough for the screen to open the stored file.
        Files.write(new File(asked.getDestination().getPath()).toPath(), new byte[16]);
        asked.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        preview.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        waitFor(() -> texts(preview.findViewById(R.id.llyt_preview_show)).contains("报价.xlsx"));
        // One child in the show area means the file opened once, even though an earlier download
        // was cancelled.
        assertEquals(1, ((ViewGroup) preview.findViewById(R.id.llyt_preview_show)).getChildCount());
    }

    @Test
    public void olderHistoryLoadsOnPullUntilNoneIsLeft() {
        StringBuilder history = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            // Builds 25 text messages a minute apart, message 1 the oldest; the timestamp is sent
            // as a string.
            history.append(i > 1 ? "," : "").append("{\"type\":1,\"companyId\":101,\"receiverChannel\":3,\"content\":{\"text\":\"历史消息")
                    .append(i).append("\"},\"timestamp\":\"").append(1797300000000L + i * 60_000L).append("\"}");
        }
        stub("POST", "/stub/state", "{\"chatMessages\":[" + history + "]}");
        ChatActivity chat = chat("历史消息25");
        RecyclerView list = chat.findViewById(R.id.rv_chat_main);
        // 21 items before the pull and 26 after it: the pull adds the five remaining of the 25.
        assertEquals(21, list.getAdapter().getItemCount());
        SmartRefreshLayout pull = chat.findViewById(R.id.srlyt_chat_main);
        pull.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        // Rows are only found once attached, so the list is scrolled to its last position, where
        // message 1 must appear.
        list.scrollToPosition(25);
        waitFor(() -> texts(list).contains("历史消息1"));
        // Nothing older is left, so pulling is switched off.
        assertFalse(pull.isEnabled());
    }

    @Test
    public void aRefusedSendMarksTheNewestMessage() {
        ChatActivity chat = chat();
        // With no supporters on the server, the next send is refused.
        stub("POST", "/stub/state", "{\"supporters\":[]}");
        type(chat, R.id.et_chat_input, "还在吗");
        click(chat, R.id.tv_chat_send);
        View error = row(chat, R.id.rv_chat_main, "还在吗").findViewById(R.id.iv_item_chat_me_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        View old = row(chat, R.id.rv_chat_main, "您好，请问工商业固定电价套餐A还有库存吗？");
        // The older bubble's error icon stays INVISIBLE, not GONE; only the newest message is
        // marked.
        assertEquals(View.INVISIBLE, old.findViewById(R.id.iv_item_chat_me_error).getVisibility());
    }

    @Test
    public void withoutLoginOrWithAnEndedSessionTheChatCloses() {
        // Without login the screen finishes at once and starts LoginActivity.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class).setup();
        mOpen.add(c);
        assertTrue(c.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());

        login();
        // Resetting the server after login leaves the chat's session unknown to it; the screen
        // finishes with a toast carrying 4001.
        SERVER.reset();
        ActivityController<ChatActivity> ended = Robolectric.buildActivity(ChatActivity.class).setup();
        mOpen.add(ended);
        waitFor(ended.get()::isFinishing);
        assertTrue(toast(), toast().contains("4001"));
    }
}
