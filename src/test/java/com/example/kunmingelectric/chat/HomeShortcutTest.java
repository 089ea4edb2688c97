/*
 * Tests the feedback screen reached by tapping Home's float ball, and the mini-program shortcut
 * with no WeChat installed. feedback() fires raw touch events at the ball and follows the started
 * intent to OpinionActivity. pick() answers the album request with ClipData of 1 KB files.
 * uploaded() waits on the screen's private mImgKeys list, read by reflection, and checks the
 * server's files list. Submissions are read back from the server's feedback array.
 */
package com.example.kunmingelectric.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.opinion.OpinionActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.wxapi.WXEntryActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with pictures (the Home float ball), and the mini-program shortcut and WeChat's entry screen. */
public class HomeShortcutTest extends AppTest {

    @Before
    public void grantStorage() {
        // Storage is granted so the album opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Home's float ball takes a tap (down and up in place), not a click. */
    static OpinionActivity feedback() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ball = main.findViewById(R.id.fdb_float_ball);
        // Down and up at the same point (300, 600) with the same down time make a tap with no
        // movement.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            ball.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 300, 600, 0));
        // next follows the intent MainActivity started, asserting it targets OpinionActivity.
        return next(main, OpinionActivity.class);
    }

    /** Picks pictures in the album the screen opened. */
    static void pick(Activity a, String... names) throws IOException {
        // The first file creates the ClipData, labelled with its name, and later files are added
        // as items. With no names the clip stays null.
        ClipData clip = null;
        for (String name : names) {
            Uri uri = Uri.fromFile(ChatTest.file(name, 1024));
            if (clip == null) clip = ClipData.newRawUri(name, uri); else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        ChatTest.answer(a, data);
    }

    /** Waits until the screen holds the keys of n uploaded pictures. */
    static void uploaded(OpinionActivity opinion, int n) {
        // Counts only non-null entries, so slots without a key do not count.
        waitFor(() -> keys(opinion) == n);
        // The server must have received exactly as many files as the screen holds keys.
        assertEquals(n, state().getAsJsonArray("files").size());
    }

    static long keys(OpinionActivity opinion) {
        // The field name must match the screen's field; the list is read live on each poll.
        return ((List<?>) ReflectionHelpers.getField(opinion, "mImgKeys")).stream().filter(Objects::nonNull).count();
    }

    static JsonArray feedbackSent() {
        return state().getAsJsonArray("feedback");
    }

    @Test
    public void feedbackWithPicturesIsSubmitted() throws IOException {
        OpinionActivity opinion = feedback();
        type(opinion, R.id.et_opinion_opinion, "希望增加分时电价套餐");
        type(opinion, R.id.et_opinion_phone, "13800138000");
        click(opinion, R.id.fl_upload_default);
        pick(opinion, "a.png", "b.png");
        uploaded(opinion, 2);
        // Submits only after both uploads are done, so both keys go out in the picture array.
        click(opinion, R.id.btn_opinion_done);
        waitFor(opinion::isFinishing);
        assertEquals("提交成功", ChatTest.toast());
        assertEquals("希望增加分时电价套餐", feedbackSent().get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(2, feedbackSent().get(0).getAsJsonObject().getAsJsonArray("picture").size());
    }

    @Test
    public void emptyTextOrAWrongPhoneIsRefused() {
        OpinionActivity opinion = feedback();
        type(opinion, R.id.et_opinion_phone, "13800138000");
        // The empty opinion is checked before the phone, even though the phone is already valid.
        click(opinion, R.id.btn_opinion_done);
        assertEquals("请输入您的意见", ChatTest.toast());
        type(opinion, R.id.et_opinion_opinion, "建议");
        // A seven-digit number is refused as a phone.
        type(opinion, R.id.et_opinion_phone, "1380013");
        click(opinion, R.id.btn_opinion_done);
        assertEquals("请输入正确的手机号码", ChatTest.toast());
        assertFalse(opinion.isFinishing());
        // Neither refusal reached the server.
        assertEquals(0, feedbackSent().size());
    }

    @Test
    public void atMostThreePicturesAndADeletedOneIsLeftOut() throws IOException {
        OpinionActivity opinion = feedback();
        click(opinion, R.id.fl_upload_default);
        // Four are picked, but only three upload, and the add tile hides once three are shown.
        pick(opinion, "a.png", "b.png", "c.png", "d.png");
        uploaded(opinion, 3);
        assertEquals(View.GONE, opinion.findViewById(R.id.fl_upload_default).getVisibility());
        // Deleting one brings the add tile back, and only the two left are submitted.
        click(opinion.findViewById(R.id.iv_upload_delete));
        assertEquals(View.VISIBLE, opinion.findViewById(R.id.fl_upload_default).getVisibility());
        type(opinion, R.id.et_opinion_opinion, "建议");
        type(opinion, R.id.et_opinion_phone, "13800138000");
        click(opinion, R.id.btn_opinion_done);
        waitFor(() -> feedbackSent().size() == 1);
        assertEquals(2, feedbackSent().get(0).getAsJsonObject().getAsJsonArray("picture").size());
    }

    /** A picture deleted before its upload ended is not sent; the one beside it is. */
    @Test
    public void aPictureDeletedDuringItsUploadIsLeftOut() throws IOException {
        OpinionActivity opinion = feedback();
        click(opinion, R.id.fl_upload_default);
        pick(opinion, "a.png", "b.png");
        View rv = opinion.findViewById(R.id.rv_opinion_img);
        // Measuring and laying out now attaches the rows before any upload reply, so the delete
        // icon exists.
        rv.measure(makeMeasureSpec(rv.getWidth(), EXACTLY), makeMeasureSpec(rv.getHeight(), EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());   // the rows, before any reply
        // Zeroes ClickUtil's static lastClickTime before the direct performClick, so the earlier
        // clicks of this test do not count against this one.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        opinion.findViewById(R.id.iv_upload_delete).performClick();   // a.png, before any reply is taken
        // Both uploads reach the server, yet only one key is kept, for the picture still shown.
        waitFor(() -> keys(opinion) == 1 && state().getAsJsonArray("files").size() == 2);
        type(opinion, R.id.et_opinion_opinion, "建议");
        type(opinion, R.id.et_opinion_phone, "13800138000");
        click(opinion, R.id.btn_opinion_done);
        waitFor(() -> feedbackSent().size() == 1);
        JsonArray sent = feedbackSent().get(0).getAsJsonObject().getAsJsonArray("picture");
        assertEquals(1, sent.size());
        // The one URL left ends with the picture that was not deleted.
        assertTrue(((List<?>) ReflectionHelpers.getField(opinion, "mUrlData")).get(0).toString().endsWith("b.png"));
    }

    @Test
    public void withoutWeChatTheMiniProgramShortcutSaysSo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.llyt_home_meal);
        // Robolectric's package manager has no WeChat installed, so the shortcut shows this toast.
        assertEquals("手机未下载微信应用，请下载微信后操作", ChatTest.toast());
        assertTrue(main.getPackageManager().getActivityInfo(new ComponentName(main, WXEntryActivity.class), 0).exported);
        // Started without data, the entry screen finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
