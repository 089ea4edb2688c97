package com.example.kunmingelectric;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server for the whole JVM (the app reads its URLs once), reset
 * before each test, and helpers that drive screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StubServer SERVER = startServer();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static StubServer startServer() {
        try {
            return StubServer.start(0).exportUrls();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetServer() {
        SERVER.reset();
    }

    /**
     * Lets replies still under way reach this test's screens until the server has been quiet for 200 ms, so that
     * none is handled by a finished test's views during the next test's setup.
     */
    @After
    public void settleReplies() {
        long quiet = System.nanoTime();
        while (System.nanoTime() - quiet < 200_000_000L) {
            if (SERVER.busy()) quiet = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Calls a stand-in-only endpoint (/stub/...) and returns the body. */
    protected static String stub(String method, String path, String json) {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(SERVER.getBaseUrl() + path).method(method, body).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's whole state, as /stub/state dumps it. */
    protected static JsonObject state() {
        return new JsonParser().parse(stub("GET", "/stub/state", null)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The month n months from now, "yyyy-MM", as the server counts the coming months. */
    protected static String monthFromNow(int n) {
        return java.time.YearMonth.now().plusMonths(n).toString();
    }

    /** Runs the main looper until the condition holds; replies arrive from Rx's io threads. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the fake clock move on (past ClickUtil's 500 ms and the screens' delays). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user's tap: the clock moves on first, and ClickUtil (real time, not the fake clock) forgets the last tap. */
    protected static void click(View view) {
        advance(600);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.example.kunmingelectric.utils.ClickUtil.class, "lastClickTime", 0L);
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Every shown text of the view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String screen(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    /** Waits until the activity shows the text. */
    protected static void waitForText(Activity activity, String text) {
        waitFor(() -> screen(activity).contains(text));
    }

    /** Waits until the screen shows the text; says what it shows when it does not. */
    protected static void see(Activity a, String text) {
        try {
            waitForText(a, text);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + screen(a));
        }
    }

    /** The activity the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs the seeded account in through the login screen (password and the captcha the server drew), with
     * the user protocol already accepted, as a returning user would.
     */
    protected static void login() {
        stub("POST", "/stub/state", "{\"user\":{\"protocolAccepted\":true}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ((ImageView) login.findViewById(R.id.iv_login_captcha)).getDrawable() != null);
        JsonObject captchas = state().getAsJsonObject("captchas");
        String key = null;
        for (String issued : captchas.keySet()) key = issued; // the latest is the one shown
        type(login, R.id.et_login_account, "km_user01");
        type(login, R.id.et_login_password, "secret");
        type(login, R.id.et_login_captcha, captchas.get(key).getAsString());
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }
}
