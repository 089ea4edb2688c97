/*
 * Drives MainActivity under Robolectric against the stubbed server, using StartBase's helpers.
 * Each test first sets up server replies and calls login() or stays a guest. It then opens the
 * shell with openMain, which waits for the home dashboard. It taps views and checks either the
 * main ViewPager's page index or the intent the shell started. Stubs and logins come before the
 * activity is built, so the screen reads that state when it loads.
 */
package com.example.kunmingelectric.start;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.cart.CartActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationActivity;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.me.view.AccountInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell — tabs, cart button, the "position" extra, result 3, the environment check. */
public class MainShellTest extends StartBase {

    /**
     * Tab index 2 is Mine. waitForText blocks until that page shows the logged-in name, so the
     * cart tap comes only once the page is filled.
     */
    @Test
    public void mineTabAndCartForAUser() {
        login();
        MainActivity main = openMain().get();
        clickTab(main, 2);
        assertEquals(2, page(main));
        waitForText(main, "km_user01");
        click(main, R.id.iv_main_cart);
        started(main, CartActivity.class);
    }

    /** A guest is sent to log in; a user without the "购物车/加购" right is told so. */
    @Test
    public void cartNeedsLoginAndRight() {
        // No login() here, so the shell runs as a guest and the cart tap must lead to
        // LoginActivity.
        MainActivity guest = openMain().get();
        click(guest, R.id.iv_main_cart);
        started(guest, LoginActivity.class);

        // The stubbed user holds a single right that is not the cart one. It is set before login()
        // so the user that logs in carries this list.
        stub("POST", "/stub/state", "{\"user\":{\"auths\":[\"我的订单\"]}}");
        login();
        MainActivity main = openMain().get();
        click(main, R.id.iv_main_cart);
        // The refusal is only a toast. The null check on the next line proves the cart screen was
        // not started as well.
        assertEquals(main.getString(R.string.str_error_no_auth), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** MainActivity is singleTask, so screens that start it with "position" reach the open one through onNewIntent. */
    @Test
    public void positionExtraSelectsTab() throws Exception {
        login();
        ActivityController<MainActivity> c = openMain();
        MainActivity main = c.get();
        // Reads the launch mode from the manifest entry, since the newIntent calls below model a
        // device only if MainActivity really is singleTask.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(new ComponentName(main, MainActivity.class), 0).launchMode);
        clickTab(main, 2);
        click(main, R.id.me_tv_invitation);
        InvitationActivity invitations = next(main, InvitationActivity.class);
        click(invitations, R.id.frame_actionBar_back);
        // Keeps the intent that the invitation screen's back button sent. It is replayed after a
        // plain position-0 intent, so the page goes 2 → 0 → 2 and both switches are checked.
        Intent back = shadowOf(invitations).getNextStartedActivity();
        c.newIntent(new Intent(main, MainActivity.class).putExtra("position", 0));
        assertEquals(0, page(main));
        c.newIntent(back);
        assertEquals(2, page(main));
    }

    /** Logging out in the account screen returns result 3, which brings the shell back to Home. */
    @Test
    public void logoutResultReturnsHome() {
        login();
        MainActivity main = openMain().get();
        clickTab(main, 2);
        waitForText(main, "km_user01");
        click(main, R.id.me_tv_username);
        // The account screen is started for a result, so the request intent is taken from the
        // shadow and the screen is built from it by hand.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class, started.intent).setup().get();
        click(account, R.id.account_info_tv_logout);
        // Logout asks for confirmation first; the sure button in the latest dialog carries it out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitFor(account::isFinishing);
        assertEquals(3, shadowOf(account).getResultCode());
        // Hands result code 3 back to the shell as the system would on return; page 0 is Home.
        shadowOf(main).receiveResult(started.intent, 3, null);
        assertEquals(0, page(main));
    }

    /** On an emulator the shell shows a notice that neither back nor outside taps dismiss; confirming ends the app. */
    @Test
    public void unsafeEnvironmentClosesTheApp() {
        // Sets an emulator build fingerprint before the shell is built, so its start-up
        // environment check sees it.
        ShadowBuild.setFingerprint("generic/sdk_phone_x86/generic_x86:11/RSR1/1:userdebug/test-keys");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Picks the notice out of all shown dialogs by joining its texts, because other dialogs
        // may be shown too.
        Dialog notice = ShadowDialog.getShownDialogs().stream()
                .filter(d -> String.join("", texts(d.getWindow().getDecorView())).contains("检测到App运行环境不安全，将关闭应用"))
                .findFirst().get();
        // A back press must leave the notice up.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        // killsApp turns the exit into a SecurityException and reports whether the process was
        // also marked killed.
        assertTrue(killsApp(() -> click(notice.findViewById(R.id.btn_sure))));
        assertTrue(main.isFinishing());
    }
}
