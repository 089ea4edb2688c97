package com.example.kunmingelectric.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.example.common.utils.SharedPreferencesUtil;
import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.utils.ClickUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start, shell and home tests. */
abstract class StartBase extends AppTest {

    /** The user has let the app write to storage (MainActivity asks at start). */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The main screen as the splash opens it, once the home dashboard has loaded from the server. */
    static ActivityController<MainActivity> openMain() {
        noRecentTap();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitForText(c.get(), "0.3725");
        return c;
    }

    /**
     * No tap in the last 500 ms: HomeFragment.initData selects the current year through performClick, which
     * ClickUtil's (real-time, static) guard would otherwise drop after a tap of an earlier step or test.
     */
    static void noRecentTap() {
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    /** Waits for the next screen the given one starts and checks it is of the given class; returns its intent. */
    static Intent started(Activity from, Class<?> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.uvp_main)).getCurrentItem();
    }

    /** Taps a tab of the main screen's bottom bar (0 Home, 2 Mine). */
    static void clickTab(MainActivity main, int i) {
        click((View) ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(i).view);
    }

    /** The latest toast's text (ToastUtil's own view, or a plain Toast.makeText). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(t.getView()));
    }

    static SharedPreferencesUtil sp() {
        return new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
    }

    /** Runs the user's action and tells whether it ended the process (killProcess, then System.exit). */
    static boolean killsApp(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkPermission(Permission p, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return ShadowProcess.wasKilled(Process.myPid());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
