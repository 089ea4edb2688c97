/*
 * Covers the Mine tab of MainActivity, the screens it opens, its login gate, and logout from
 * account info. Tests log in through the inherited login(), then mine() opens the tab and waits
 * for the user's name before checking anything. State comes from the stub server: stub() reseeds
 * it, and state() is read back to confirm server-side effects such as closed sessions. Started
 * activities are checked as intents, and in the entries test also built, to prove each target
 * accepts the extras it receives.
 */
package com.example.kunmingelectric.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.appeal.view.AppealListActivity;
import com.example.kunmingelectric.ui.change.list.ChangeListActivity;
import com.example.kunmingelectric.ui.collection.CollectionActivity;
import com.example.kunmingelectric.ui.electricity.ElectricTaxActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationActivity;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.ui.login.view.WebViewAgreement;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.me.view.AccountInfoActivity;
import com.example.kunmingelectric.ui.me.view.ActivityFundInfo;
import com.example.kunmingelectric.ui.me.view.MineCommentActivity;
import com.example.kunmingelectric.ui.message.view.MessageCenterActivity;
import com.example.kunmingelectric.ui.order.view.OrderListActivity;
import com.example.kunmingelectric.ui.settlement.view.SettlementManageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, account info and logout. */
public class MeTest extends AppTest {

    /**
     * Needs login() first; a guest is sent back from this tab, so the name would never appear.
     */
    static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(2).select();
        // The user's name showing marks the tab's first load as done.
        waitForText(main, "km_user01");
        return main;
    }

    /** The tab shows the user, credit, counts, badges and the unread dot from the server; a pull reloads them. */
    @Test
    public void mineTabShowsServerState() {
        login();
        MainActivity main = mine();
        // A single condition polls all six values together, so the test moves on only once every
        // one of them has loaded.
        waitFor(() -> "1".equals(LoginTest.text(main, R.id.me_tv_paying_badge)) && "良好".equals(LoginTest.text(main, R.id.me_tv_credit))
                && "2".equals(LoginTest.text(main, R.id.me_tv_collected_package_num)) && "2".equals(LoginTest.text(main, R.id.me_tv_collected_store_num))
                && "1".equals(LoginTest.text(main, R.id.me_tv_auditing_badge)) && main.findViewById(R.id.me_message_red_dot).getVisibility() == View.VISIBLE);
        // Empties notices, chats, orders and collected products so the refresh must clear each
        // indicator.
        stub("POST", "/stub/state", "{\"notices\":[],\"chatSessions\":[],\"orders\":[],\"collect_products\":[]}");
        ((SmartRefreshLayout) main.findViewById(R.id.fragment_me_srlyt)).autoRefresh();
        // With no orders the paying badge hides rather than showing 0.
        waitFor(() -> main.findViewById(R.id.me_tv_paying_badge).getVisibility() == View.GONE);
        waitFor(() -> main.findViewById(R.id.me_message_red_dot).getVisibility() == View.GONE);
        // The package count shows 0 rather than hiding.
        waitFor(() -> "0".equals(LoginTest.text(main, R.id.me_tv_collected_package_num)));
        waitFor(() -> main.findViewById(R.id.me_tv_auditing_badge).getVisibility() == View.GONE);
    }

    /** Every entry opens its screen with the extras that screen reads. */
    @Test
    public void mineEntriesOpenTheirScreens() {
        login();
        MainActivity main = mine();
        // Each row holds a view id and the activity it must open, optionally followed by an
        // int-extra key and its expected value.
        Object[][] entries = {
                {R.id.me_iv_avatar, AccountInfoActivity.class}, {R.id.me_tv_username, AccountInfoActivity.class},
                {R.id.me_iv_message, MessageCenterActivity.class}, {R.id.fl_me_credit, MineCommentActivity.class},
                {R.id.me_tv_credit, MineCommentActivity.class},
                {R.id.me_tv_collected_package, CollectionActivity.class, "showPage", 0},
                {R.id.me_tv_collected_package_num, CollectionActivity.class, "showPage", 0},
                {R.id.me_tv_collected_store, CollectionActivity.class, "showPage", 1},
                {R.id.me_tv_collected_store_num, CollectionActivity.class, "showPage", 1},
                {R.id.me_tv_check_all_order, OrderListActivity.class, "orderStatus", 0},
                {R.id.me_iv_auditing, OrderListActivity.class, "orderStatus", 1}, {R.id.me_tv_auditing, OrderListActivity.class, "orderStatus", 1},
                {R.id.me_iv_paying, OrderListActivity.class, "orderStatus", 2}, {R.id.me_tv_paying, OrderListActivity.class, "orderStatus", 2},
                {R.id.me_iv_success, OrderListActivity.class, "orderStatus", 3}, {R.id.me_tv_delivery_success, OrderListActivity.class, "orderStatus", 3},
                {R.id.me_iv_delivering, OrderListActivity.class, "orderStatus", 4}, {R.id.me_tv_delivering, OrderListActivity.class, "orderStatus", 4},
                {R.id.me_iv_done, OrderListActivity.class, "orderStatus", 5}, {R.id.me_tv_delivery_done, OrderListActivity.class, "orderStatus", 5},
                {R.id.me_tv_invitation, InvitationActivity.class}, {R.id.me_tv_change, ChangeListActivity.class},
                {R.id.me_tv_appeal, AppealListActivity.class}, {R.id.me_tv_settlement, SettlementManageActivity.class},
                {R.id.me_tv_electric_fee, ElectricTaxActivity.class}, {R.id.me_tv_income_outcome_info, ActivityFundInfo.class}};
        // Each target class is built once, even when several entries lead to it.
        Set<Class<?>> opened = new HashSet<>();
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            // Taking the started intent removes it from the queue, so each entry checks only its
            // own launch.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), intent.getComponent().getClassName());
            // The default of -1 makes a missing extra fail against the expected values 0 to 5.
            if (e.length > 2) assertEquals(e[3], intent.getIntExtra((String) e[2], -1));
            if (opened.add((Class<?>) e[1])) {
                // Builds the target with the exact intent it received, to prove it accepts those
                // extras without finishing.
                Activity screen = (Activity) Robolectric.buildActivity((Class<? extends Activity>) e[1], intent).setup().get();
                // The screen's simple name is the failure message, so a failure names the screen.
                assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
            }
        }
    }

    /** Mine tab rule: a guest cannot stay on the Mine tab; the pager goes back Home and the login opens. */
    @Test
    public void mineTabNeedsLogin() {
        // No login() here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(2).select();
        // Selecting the Mine tab leaves the pager on Home, index 0.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.uvp_main)).getCurrentItem());
        // A login screen is started instead.
        next(main, LoginActivity.class);
    }

    /** Account info shows the account and opens the agreement link; logout ends the session, clears the login and returns Home. */
    @Test
    public void logoutReturnsHome() {
        login();
        MainActivity main = mine();
        click(main, R.id.me_iv_avatar);
        // Peeking leaves the intent queued for next() and keeps it to send the result back later.
        Intent request = shadowOf(main).peekNextStartedActivity();
        AccountInfoActivity info = next(main, AccountInfoActivity.class);
        // The account type text appearing marks the account info as loaded.
        waitForText(info, "主账号");
        assertEquals("KM5301000123", LoginTest.text(info, R.id.account_info_tv_transaction_unit));
        assertEquals("13800138000", LoginTest.text(info, R.id.account_info_tv_phone));
        // The agreement link on account info opens the use agreement page.
        click(info, R.id.tv_web_text1);
        assertEquals("使用协议", LoginTest.text(next(info, WebViewAgreement.class), R.id.tv_actionBar_title));
        click(info, R.id.account_info_tv_logout);
        // Logout asks for confirmation in a dialog first.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_sure));
        waitFor(info::isFinishing);
        // The screen reports logout through its result code.
        assertEquals(AccountInfoActivity.LOGOUT_SUCCESS, shadowOf(info).getResultCode());
        assertEquals(0, state().getAsJsonObject("sessions").size());
        assertFalse((Boolean) LoginTest.sp().getData("login_is_login", false));
        // With a default of "", this passes whether the token was removed or emptied.
        assertEquals("", LoginTest.sp().getData("x-auth-token", ""));
        // Robolectric does not deliver the activity result by itself, so it is handed to
        // MainActivity with the saved request.
        shadowOf(main).receiveResult(request, AccountInfoActivity.LOGOUT_SUCCESS, null);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.uvp_main)).getCurrentItem());
        // On this result MainActivity moves both the pager and the tab bar back to Home.
        assertTrue(((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(0).isSelected());
    }
}
