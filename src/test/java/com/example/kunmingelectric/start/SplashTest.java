/*
 * Builds a fresh SplashActivity in each test and checks three things: its first-run agreement
 * dialog, its timed hand-off to the next screen, and its reaction to the server's maintenance
 * flag. advance moves the scheduler clock, so the splash's delayed start of the next screen runs
 * only inside the advance calls. The "first_login_agree" preference decides whether the agreement
 * dialog appears. Tests that skip the dialog set it to false before building the splash.
 */
package com.example.kunmingelectric.start;

import android.app.Dialog;
import android.text.Spanned;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.home.FixingActivity;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.ui.login.view.WebViewAgreement;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's first-run agreement and availability check. */
public class SplashTest extends StartBase {

    /** Agree → main screen; a guest's login prompt (goToLogin clears the settings) does not bring the dialog back. */
    @Test
    public void agreeOpensMainAndIsRemembered() {
        // setup() runs create through resume, so the agreement dialog is already showing when it
        // returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.btn_agree_sure));
        // Lets the splash's delay after agreeing run out before the started MainActivity is looked
        // for.
        advance(300);
        MainActivity main = next(splash, MainActivity.class);
        waitForText(main, "12月第三周电力交易快报");
        assertTrue(splash.isFinishing());

        clickTab(main, 2);
        started(main, LoginActivity.class);
        // Counts the dialogs before a second splash is built. An unchanged count afterwards proves
        // no new agreement dialog was shown, even after the guest's login prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // 600 ms passes the splash's half-second wait for a user who has already agreed.
        advance(600);
        started(again, MainActivity.class);
    }

    @Test
    public void declineEndsTheProcess() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Cancel must end the whole process, not only close the splash; the splash must also be
        // finishing.
        assertTrue(killsApp(() -> click(agreement.findViewById(R.id.btn_agree_cancel))));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_first_text);
        // The agreement text carries clickable spans in reading order. Index 0 and index 1 pair
        // with the title and URL part at the same index of pages.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        String[][] pages = {{"使用协议", "direction-for-use"}, {"隐私政策", "user-privacy-policy"}};
        for (int i = 0; i < 2; i++) {
            // Calls the span's onClick, as a tap on that part of the text would.
            links[i].onClick(text);
            WebViewAgreement page = next(splash, WebViewAgreement.class);
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.tv_actionBar_title)).getText().toString());
            assertTrue(shadowOf((WebView) page.findViewById(R.id.agree_webview)).getLastLoadedUrl().contains(pages[i][1]));
        }
    }

    /** A returning user while the server says the app is not usable: the maintenance screen, which back cannot leave. */
    @Test
    public void notUsableOpensMaintenance() {
        // false marks the agreement as already accepted, so no dialog holds up the availability
        // check.
        sp().putData("first_login_agree", false);
        stub("POST", "/stub/state", "{\"app\":{\"maintenance\":true}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Reads the private isFix flag by reflection and waits until the server reply has set it,
        // before the timer is run.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(splash, "isFix"));
        advance(600);
        FixingActivity fixing = next(splash, FixingActivity.class);
        // Sends both halves of a back key press; the maintenance screen must swallow it and keep
        // showing its notice.
        fixing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        fixing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!fixing.isFinishing() && screen(fixing).contains("系统维护中"));
    }

    /** The same when the answer comes after the half second: the splash waits for it instead of opening the main screen. */
    @Test
    public void slowCheckStillOpensMaintenance() {
        sp().putData("first_login_agree", false);
        stub("POST", "/stub/state", "{\"app\":{\"maintenance\":true}}");
        SplashActivity splash;
        // While this thread holds the stub server's api lock, the reply is not sent. The splash is
        // built and its half second passes with no answer. Leaving the block lets the late reply
        // through, and the splash must still open maintenance.
        synchronized (ReflectionHelpers.getField(SERVER, "api")) { // the server answers only after the half second
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            advance(600);
        }
        // started keeps waiting, which gives the late reply time to arrive and switch the splash
        // to the maintenance screen.
        started(splash, FixingActivity.class);
    }
}
