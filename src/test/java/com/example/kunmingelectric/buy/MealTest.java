/*
 * Robolectric tests of the package detail screen. Each test drives the app's own screens against a
 * stub whose state is read and changed as JSON. fromHome waits for the home package list, taps the
 * named card and returns the detail screen once its name shows. Most tests start there, and those
 * that need a signed-in user call login() first. The web and collected helpers read results that
 * are not plain view text: the HTML handed to web views, and the stub's collected-product list.
 * The comment-paging test seeds extra comments into the stub state before any screen opens, so the
 * list loads with them.
 */
package com.example.kunmingelectric.buy;

import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.appeal.view.AppealDetailActivity;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.meal.view.MealCommentListActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A package: its detail (live and snapshot), collecting it, asking its store, its comments. */
public class MealTest extends BuyTest {

    /** Opens the package from its card on Home. */
    static MealDetailActivity fromHome(String name) {
        MainActivity m = main();
        // Waits until the home package list has more than six rows before looking up the card, so
        // row() does not search a list that is still filling.
        waitFor(() -> ((RecyclerView) m.findViewById(R.id.rv_home_set_meal)).getAdapter().getItemCount() > 6);
        click(row(m, R.id.rv_home_set_meal, name).findViewById(R.id.cv_item_set_meal_main));
        // shows() then holds until the name field reads the expected name, so callers receive a
        // screen whose detail has loaded.
        return shows(next(m, MealDetailActivity.class), name);
    }

    static MealDetailActivity shows(MealDetailActivity d, String name) {
        // The name is compared exactly rather than with contains, so a package whose name contains
        // another's is not mistaken for it.
        waitFor(() -> shown(d, R.id.tv_meal_name).equals(name));
        return d;
    }

    /** What the web views with this id were last given. */
    static String web(android.app.Activity a, int id) {
        StringBuilder sb = new StringBuilder();
        // Walks every view in the window, not just findViewById's first match, and joins the data
        // of all views with this id in tree order; a view that was never given data adds nothing.
        for (View v : all(a.getWindow().getDecorView()))
            if (v.getId() == id) sb.append(shadowOf((WebView) v).getLastLoadDataWithBaseURL() == null ? "" : shadowOf((WebView) v).getLastLoadDataWithBaseURL().data);
        return sb.toString();
    }

    static boolean collected(int productId) {
        // Matches the serialized list as text; the trailing comma keeps id 12 from also matching
        // 120 or 1234.
        return state().getAsJsonArray("collect_products").toString().contains("\"productId\":" + productId + ",");
    }

    @Test
    public void detailShowsTabsAndRules() {
        MealDetailActivity d = fromHome("绿电优选套餐");
        see(d, "各月用电量低于交易电量的部分按以下价格考核");
        see(d, "云电能源");
        see(d, "0.38");
        // The risk notice is loaded into a web view, so it is read through web() and waited for,
        // because the HTML may arrive after the rest of the screen.
        waitFor(() -> web(d, R.id.web_meal_risk).contains("电力市场价格存在波动风险"));
        // The rule link sits inside the commItem_nes_dev_type item, so it is looked up there
        // rather than on the whole screen.
        click(d.findViewById(R.id.commItem_nes_dev_type).findViewById(R.id.tv_show_rule));
        DialogFragment rule = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("MinusDialog");
        // The dialog's text is read from the fragment's own view, which is shown in the dialog's
        // window rather than the activity's.
        waitFor(() -> texts(rule.getView()).contains("少用比例考核规则（按所在区间）"));
        // Dismissing first keeps the dialog from staying on top while the tab is switched.
        rule.dismiss();
        ((TabLayout) d.findViewById(R.id.tabLayout_meal)).getTabAt(2).select();
        // Selecting the third tab (index 2) loads the terms into wb_content; both phrases must be
        // present, so a partial load does not pass.
        waitFor(() -> web(d, R.id.wb_content).contains("控价目标") && web(d, R.id.wb_content).contains("交割电量：每月实际结算电量"));
    }

    /** A package opened from another package's store leaves the first screen's detail as it was. */
    @Test
    public void eachDetailScreenKeepsItsPackage() {
        // The second package's detail text differs from this one's, which is what lets the final
        // check tell the two screens apart.
        MealDetailActivity a = fromHome("工商业固定电价套餐A");
        see(a, "超用电量按套餐价格结算");
        click(a, R.id.tv_enter);
        com.example.kunmingelectric.ui.store.main.StoreActivity st = next(a, com.example.kunmingelectric.ui.store.main.StoreActivity.class);
        waitFor(() -> shown(st, R.id.rv_store_all).contains("峰谷联动套餐"));
        click(row(st, R.id.rv_store_all, "峰谷联动套餐").findViewById(R.id.cv_item_set_meal_main));
        MealDetailActivity b = shows(next(st, MealDetailActivity.class), "峰谷联动套餐");
        see(b, "各月用电量超过交易电量的部分按以下价格结算");
        // Screen a must still not show the second package's text after the second detail has
        // opened on top of it.
        assertFalse(screen(a).contains("各月用电量超过交易电量的部分按以下价格结算"));
    }

    /** The snapshot of an ordered package, opened from its appeal: shown with its detail, nothing to buy. */
    @Test
    public void snapshotShowsWithoutBuying() {
        login();
        android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AppealDetailActivity.class);
        // The appeal screen is built directly with an appealId extra instead of being reached
        // through menus; the id must exist in the stub data.
        AppealDetailActivity ap = org.robolectric.Robolectric.buildActivity(AppealDetailActivity.class, i.putExtra("appealId", "SS700001")).setup().get();
        see(ap, "绿电优选套餐");
        click(ap, R.id.appeal_detail_tv_product_name);
        MealDetailActivity d = shows(opened(ap, MealDetailActivity.class), "绿电优选套餐");
        see(d, "各月用电量低于交易电量的部分按以下价格考核");
        waitFor(() -> web(d, R.id.web_meal_risk).contains("电力市场价格存在波动风险"));
        // For a snapshot, both the bottom bar with its buy buttons and the sale view must be
        // hidden; isShown() is false if the view or any ancestor is not visible.
        assertFalse(d.findViewById(R.id.linear_meal_detail_bottom).isShown());
        assertFalse(d.findViewById(R.id.tv_meal_sale).isShown());
    }

    @Test
    public void collectAndUncollect() {
        login();
        MealDetailActivity d = fromHome("峰谷联动套餐");
        click(d, R.id.linear_collect);
        // Waits for both the stub's collected list to hold product 12 and the success toast, so a
        // toast without a saved change fails.
        waitFor(() -> collected(12) && "套餐收藏成功".equals(toast()));
        click(d, R.id.linear_collect);
        // A second tap on the same control removes the entry, checked the same two ways.
        waitFor(() -> !collected(12) && "取消收藏成功".equals(toast()));
    }

    /** Without a login, collecting, asking service and buying send the user to the login screen. */
    @Test
    public void actionsNeedLogin() {
        MealDetailActivity d = fromHome("峰谷联动套餐");
        // Each of the four controls is tried in turn on the same screen; any one that starts
        // something other than the login screen fails the test.
        for (int id : new int[]{R.id.linear_collect, R.id.linear_service, R.id.btn_add_cart, R.id.btn_buy_now}) {
            click(d, id);
            assertEquals(LoginActivity.class.getName(), started(d).getComponent().getClassName());
        }
    }

    @Test
    public void askCustomerService() {
        login();
        MealDetailActivity d = fromHome("工商业固定电价套餐A");
        click(d, R.id.linear_service);
        android.content.Intent chat = started(d);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the store's company id as a long; 0 is the default here, so an
        // absent extra fails.
        assertEquals(101, chat.getLongExtra("companyId", 0));
        MealDetailActivity other = fromHome("春城小微企业套餐");
        click(other, R.id.linear_service);
        // The second package's store offers no chat, so the tap only shows the meal_chat_no toast.
        waitFor(() -> other.getString(R.string.meal_chat_no).equals(toast()));
    }

    @Test
    public void commentsListWithScore() {
        MealDetailActivity d = fromHome("工商业固定电价套餐A");
        click(d, R.id.tv_good_comment);
        MealCommentListActivity c = next(d, MealCommentListActivity.class);
        // The list must show both comment texts, the count "(2)" and a grade label.
        for (String s : new String[]{"套餐稳定，电价透明。", "整体满意。", "(2)", "良好"}) see(c, s);
    }

    /** Loading the second page of comments keeps the first (the list was cleared and appended to itself). */
    @Test
    public void commentsSecondPageKeepsFirst() {
        // Comment index 3 is cloned ten times with ids 600–609 and new text, then the whole array
        // is posted to the stub state before any screen opens.
        JsonArray cs = state().getAsJsonArray("comments");
        for (int i = 0; i < 10; i++) {
            JsonObject c = cs.get(3).getAsJsonObject().deepCopy();
            c.addProperty("id", 600 + i);
            c.addProperty("commentContent", "补充评价" + i);
            cs.add(c);
        }
        JsonObject body = new JsonObject();
        body.add("comments", cs);
        stub("POST", "/stub/state", body.toString());
        MealDetailActivity d = fromHome("工商业固定电价套餐A");
        click(d, R.id.tv_good_comment);
        MealCommentListActivity c = next(d, MealCommentListActivity.class);
        RecyclerView rv = c.findViewById(R.id.rv_meal_comment);
        // With the added comments, the first load shows 11 rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) c.findViewById(R.id.srl_meal_comment)).onNestedScroll(rv, 0, 0, 0, 50);
        // Waits for any change after the scroll asks for the next page, then requires 13: the
        // second page's 2 rows are added to the 11 already listed.
        waitFor(() -> rv.getAdapter().getItemCount() != 11);
        assertEquals(13, rv.getAdapter().getItemCount());
    }
}
