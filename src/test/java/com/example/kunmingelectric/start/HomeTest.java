/*
 * Opens the main screen against the stub server and checks the home dashboard: its texts, chart
 * contents and refresh. It also checks that each shortcut starts the right screen with the right
 * extras, the gates placed before shortcuts (login, authority, blacklist), and the page-load
 * events the home reports. The helpers opens and id tie a tapped control to the intent it started
 * and to the matching record in the server state.
 */
package com.example.kunmingelectric.start;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.common.base.BaseBundle;
import com.example.common.widget.DialogHelper;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.electricity.ElectricTaxActivity;
import com.example.kunmingelectric.ui.guide.view.GuideActivity;
import com.example.kunmingelectric.ui.invitation.startinvitation.main.StartInvitationActivity;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.message.view.MonthReportActivity;
import com.example.kunmingelectric.ui.message.view.ReportDetailActivity;
import com.example.kunmingelectric.ui.opinion.OpinionActivity;
import com.example.kunmingelectric.ui.search.SearchActivity;
import com.example.kunmingelectric.ui.settlement.view.SettlementManageActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.TimeUtil;
import com.github.mikephil.charting.charts.Chart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard, the home shortcuts and the page-load statistics. */
public class HomeTest extends StartBase {

    /**
     * The current year gets twelve monthly prices, the last one null, and the year before last
     * gets two. The dashboard's indicator dots, charts and texts must reflect this data, the
     * first-year button must swap it, and a pull-down must refresh the daily price.
     */
    @Test
    public void dashboardShowsServerDataAndRefreshes() {
        int year = Integer.parseInt(TimeUtil.getStringDate("yyyy"));
        stub("POST", "/stub/state", "{\"home\":{\"linkage\":[{\"year\":\"" + year + "\",\"typeName\":\"联动基准价\",\"linkageAttrId\":1,"
                + "\"prices\":[0.31,0.32,0.33,0.34,0.35,0.36,0.37,0.38,0.39,0.4,0.41,null]},"
                + "{\"year\":\"" + (year - 2) + "\",\"typeName\":\"前年基准价\",\"linkageAttrId\":1,\"prices\":[0.3,0.3]}]}}");
        MainActivity main = openMain().get();
        for (String s : new String[]{"联动基准价", "0.3986", "0.3512", "工商业固定电价套餐A", "滇能售电旗舰店", "云电能源", "12月第三周电力交易快报"})
            waitForText(main, s);
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.mi_home_indicator)).getChildCount() > 0
                && chart(main, R.id.cc_home_month_price).getData() != null && chart(main, R.id.lc_home_year_price).getData() != null);
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.mi_home_indicator)).getChildCount());
        assertEquals(12, chart(main, R.id.cc_home_month_price).getData().getDataSets().get(0).getValues().size());
        assertEquals(3, chart(main, R.id.lc_home_year_price).getData().getDataSetCount());
        // The last-three-years chart holds 11 values, one fewer than the twelve prices given for
        // the current year, whose last entry is null.
        assertEquals(11, chart(main, R.id.lc_home_last_three_years).getData().getDataSets().get(0).getValues().size());
        // The loading dialog may never have been created, so null counts as not showing.
        assertTrue(DialogHelper.getLoadingDialog() == null || !DialogHelper.getLoadingDialog().isShowing());

        click(main, R.id.btn_home_first_year);
        waitForText(main, "前年基准价");
        // After the switch, only the year-before-last series is on screen, without the current
        // year's or the monthly bidding labels.
        assertFalse(screen(main).contains("联动基准价") || screen(main).contains("月度集中竞价"));

        stub("POST", "/stub/state", "{\"home\":{\"daily\":{\"price\":0.4012}}}");
        SmartRefreshLayout refresh = main.findViewById(R.id.srlyt_home_refresh);
        noRecentTap(); // the pull comes well after the tap
        refresh.autoRefresh();
        waitForText(main, "0.4012");
        // Once the refresh ends, the dashboard is back on the current year's linkage data.
        waitFor(() -> !refresh.isRefreshing() && screen(main).contains("联动基准价"));
    }

    /**
     * Each shortcut is tapped in turn and must start its screen. Search-type shortcuts carry a
     * searchType, and the "like" entries carry a BaseBundle of default parameters. Ids for
     * reports, meals and stores must match the server record found by its visible name.
     */
    @Test
    public void shortcutsOpenTheirScreens() {
        login();
        MainActivity main = openMain().get();
        assertNull(opens(main, R.id.llyt_home_search, SearchActivity.class).getExtras());
        assertEquals(5, opens(main, R.id.tv_home_set_meal_more, SearchActivity.class).getIntExtra("searchType", 0));
        assertEquals(2, opens(main, R.id.tv_home_credit_all, SearchActivity.class).getIntExtra("searchType", 0));
        Intent like = opens(main, R.id.slyt_home_like_first, SearchActivity.class);
        assertEquals(3, like.getIntExtra("searchType", 0));
        assertEquals(3, ((List<?>) ((BaseBundle<?>) like.getSerializableExtra("defaultParams")).mData).size());
        assertEquals(1, ((List<?>) ((BaseBundle<?>) opens(main, R.id.slyt_home_like_second, SearchActivity.class)
                .getSerializableExtra("defaultParams")).mData).size());
        opens(main, R.id.llyt_home_guide, GuideActivity.class);
        opens(main, R.id.llyt_home_history, ElectricTaxActivity.class);
        opens(main, R.id.llyt_home_calculate, SettlementManageActivity.class);
        opens(main, R.id.btn_home_invite, StartInvitationActivity.class);
        opens(main, R.id.iv_home_news_more, MonthReportActivity.class);
        Intent report = opens(main, R.id.stv_home_news, ReportDetailActivity.class);
        assertEquals(id("reports", "newsName", report.getStringExtra("report_title")), report.getIntExtra("report_id", -1));

        RecyclerView meals = main.findViewById(R.id.rv_home_set_meal);
        Intent meal = opens(main, meals.getChildAt(0).findViewById(R.id.cv_item_set_meal_main), MealDetailActivity.class);
        assertEquals(id("products", "productName", "工商业固定电价套餐A"), meal.getIntExtra("meal_id", -1));
        RecyclerView credit = main.findViewById(R.id.cv_home_credit);
        assertEquals(id("stores", "storeName", "滇能售电旗舰店"), opens(main, credit.getChildAt(0).findViewById(R.id.rlyt_item_credit_main), StoreActivity.class).getIntExtra("storeId", 0));

        View ball = main.findViewById(R.id.fdb_float_ball);
        // A down and an up 50 ms apart with a 2-pixel move count as a tap on the floating ball,
        // which opens the opinion screen.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 12, 11, 0));
        started(main, OpinionActivity.class);

        click(main, R.id.iv_ask);
        // The help icon opens a dialog that explains the credit ordering.
        assertTrue(String.join("", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("按售电公司信用等级排序"));

        click(main, R.id.llyt_home_meal);
        assertEquals("手机未下载微信应用，请下载微信后操作", toast());
        // With no package of that name installed, the meal shortcut only warns. After one is
        // registered with Robolectric's package manager, it answers with the jump message instead.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(main.getPackageManager()).installPackage(weChat);
        click(main, R.id.llyt_home_meal);
        assertEquals("正在跳转微信小程序", toast());

        click(main, R.id.llyt_home_pay);
        // The pay shortcut starts no screen for this user.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The shortcuts' gates: no login, no right, a blacklisted user. */
    @Test
    public void shortcutGates() {
        // A guest tapping a shortcut that needs login is sent to the login screen.
        MainActivity guest = openMain().get();
        opens(guest, R.id.llyt_home_history, LoginActivity.class);

        stub("POST", "/stub/state", "{\"user\":{\"auths\":[\"我的订单\"]}}");
        login();
        MainActivity main = openMain().get();
        String noRight = main.getString(R.string.str_error_no_auth);
        // This user holds only the 我的订单 authority, so each of these three shortcuts answers with
        // the no-authority text. Toasts are reset between taps, so each wait sees its own toast.
        for (int id : new int[]{R.id.llyt_home_pay, R.id.llyt_home_calculate, R.id.btn_home_invite}) {
            click(main, id);
            waitFor(() -> noRight.equals(toast()));
            ShadowToast.reset();
        }
        stub("POST", "/stub/state", "{\"user\":{\"black\":5}}");
        click(main, R.id.btn_home_invite);
        // A blacklisted user (black 5) gets the blacklist tip, and no screen starts.
        waitFor(() -> main.getString(R.string.login_black_tip).equals(toast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The home's visit reaches the server with the stored user id, on opening and on each return. */
    @Test
    public void pageLoadsReachTheServer() {
        login();
        ActivityController<MainActivity> c = openMain();
        waitFor(() -> homeVisits() >= 1);
        // The count is taken after the first visit has arrived, so a pause and resume must add
        // exactly one more.
        int before = homeVisits();
        c.pause().resume();
        waitFor(() -> homeVisits() == before + 1);
    }

    /**
     * Counts the server's page-load records titled 首页 with event PageLoad and uuid 10001.
     */
    private static int homeVisits() {
        int n = 0;
        JsonArray loads = state().getAsJsonArray("pageLoads");
        for (int i = 0; i < loads.size(); i++) {
            JsonObject v = loads.get(i).getAsJsonObject();
            if ("首页".equals(v.get("title").getAsString()) && "PageLoad".equals(v.get("event").getAsString())
                    && "10001".equals(v.get("uuid").getAsString())) n++;
        }
        return n;
    }

    /** The id of the server's record whose field has the given value. */
    private static int id(String list, String field, String value) {
        // Returns the first match. It throws an AssertionError naming the value when no record
        // matches.
        for (com.google.gson.JsonElement e : state().getAsJsonArray(list))
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject().get("id").getAsInt();
        throw new AssertionError(value);
    }

    /**
     * The generic findViewById casts the view to a chart. A view of another type throws
     * ClassCastException.
     */
    private static Chart<?> chart(MainActivity main, int id) {
        return main.findViewById(id);
    }

    /** Taps the control and returns the intent of the screen it started, checked to be the given one. */
    private static Intent opens(MainActivity main, View control, Class<?> type) {
        // The tap is sent first, so started checks the very next screen the home launched.
        click(control);
        return started(main, type);
    }

    private static Intent opens(MainActivity main, int id, Class<?> type) {
        return opens(main, main.findViewById(id), type);
    }
}
