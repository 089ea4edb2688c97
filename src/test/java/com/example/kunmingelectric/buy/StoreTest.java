/*
 * Robolectric tests of a store's screens: its home page, profile, comments, full package list and
 * packages by category. store() reaches a store the way a user does, through the credit ranking
 * search, and returns once the store's name and package list have loaded. Most checks read the
 * intent a tap starts and its extras, or read the stub's collected-store list through collected.
 * Some tests build a screen directly from an intent, or change the stub's comments, products or
 * user first, so the screens load with those values.
 */
package com.example.kunmingelectric.buy;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.invitation.startinvitation.main.StartInvitationActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.meal.view.AllMealActivity;
import com.example.kunmingelectric.ui.meal.view.MealClassActivity;
import com.example.kunmingelectric.ui.search.SearchActivity;
import com.example.kunmingelectric.ui.store.comment.StoreCommentActivity;
import com.example.kunmingelectric.ui.store.impression.StoreImpressionActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store: its home, profile, comments, all packages and packages by category. */
public class StoreTest extends BuyTest {

    /** Opens the store from its row in the store search (Home → "more credit ranking"). */
    static StoreActivity store(String name) {
        // The credit ranking entry opens the search on its store list.
        SearchActivity s = SearchTest.open(main(), R.id.tv_home_credit_all);
        waitFor(() -> shown(s, R.id.rv_store_list_main).contains(name));
        click(row(s, R.id.rv_store_list_main, name).findViewById(R.id.llyt_item_store_main));
        StoreActivity st = next(s, StoreActivity.class);
        // Waits until the package list holds any package and the header shows exactly this store's
        // name, so the screen has data for the store asked for.
        waitFor(() -> shown(st, R.id.rv_store_all).contains("套餐") && shown(st, R.id.tv_store_company).equals(name));
        return st;
    }

    static boolean collected(int storeId) {
        // Uses the same text match as for products; the trailing comma keeps id 2 from matching 20
        // or 21.
        return state().getAsJsonArray("collect_stores").toString().contains("\"storeId\":" + storeId + ",");
    }

    @Test
    public void storeHomeCollectsInvitesContactsAndNavigates() {
        login();
        StoreActivity st = store("云电能源");
        assertEquals("云电能源", ((android.widget.TextView) st.findViewById(R.id.tv_store_company)).getText().toString());
        waitFor(() -> shown(st, R.id.rv_store_all).contains("绿电优选套餐") && shown(st, R.id.rv_store_recommend).contains("云电稳价套餐"));   // two replies
        click(st, R.id.iv_store_like);
        // Collecting store 2 needs both the stub change and the toast.
        waitFor(() -> collected(2) && "店铺收藏成功".equals(toast()));
        click(st, R.id.iv_store_like);
        // A second tap on the same control removes the store from the list.
        waitFor(() -> !collected(2));
        click(st, R.id.tv_store_start_invite);
        assertEquals(StartInvitationActivity.class.getName(), started(st).getComponent().getClassName());
        click(st, R.id.llyt_store_contact_service);
        // Contact starts chat with the store's company id 102 as a long; -1 is the default here,
        // so an absent extra fails.
        assertEquals(102, started(st).getLongExtra("companyId", -1));
        click(row(st, R.id.rv_store_all, "绿电优选套餐").findViewById(R.id.cv_item_set_meal_main));
        // A package row opens its detail with meal_id 14.
        assertEquals(14, started(st).getIntExtra("meal_id", 0));
        click(st, R.id.iv_store_home);
        // The home icon starts the main screen.
        assertEquals(MainActivity.class.getName(), started(st).getComponent().getClassName());
    }

    /** Starting an invitation is refused for a blacklisted store and for a user without the right. */
    @Test
    public void invitationNeedsAllowedStoreAndRight() {
        login();
        StoreActivity st = store("曲靖联合售电");
        // The blacklist banner shows for this store, so the invite tap only gives the
        // str_store_is_in_black toast.
        waitFor(() -> st.findViewById(R.id.rlyt_store_in_black).getVisibility() == View.VISIBLE);
        click(st, R.id.tv_store_start_invite);
        waitFor(() -> st.getString(R.string.str_store_is_in_black).equals(toast()));
        // The stub user now holds only a cart right and no right to invite; login() is called
        // again after the change.
        stub("POST", "/stub/state", "{\"user\":{\"auths\":[\"购物车/加购\"]}}");
        login();
        StoreActivity ok = store("春城绿电");
        click(ok, R.id.tv_store_start_invite);
        waitFor(() -> ok.getString(R.string.str_error_no_auth).equals(toast()));
        // peekNextStartedActivity is null when ok has started nothing, so the refusal shows only a
        // toast.
        assertTrue(shadowOf(ok).peekNextStartedActivity() == null);
    }

    /** A store whose detail cannot be loaded (it is gone): contact says there is no service instead of crashing. */
    @Test
    public void contactWithoutStoreDetail() {
        login();
        // Built directly with storeId 99, an id the stub has no store for, so the load ends with a
        // not-found toast.
        StoreActivity st = org.robolectric.Robolectric.buildActivity(StoreActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", 99)).setup().get();
        waitFor(() -> "店铺不存在".equals(toast()));
        click(st, R.id.llyt_store_contact_service);
        // Contact still responds on this half-loaded screen and only shows meal_chat_no.
        assertEquals(st.getString(R.string.meal_chat_no), toast());
    }

    @Test
    public void profileShowsCompanyAndCollects() {
        login();
        StoreActivity st = store("云电能源");
        // Tapping the company name opens the profile.
        click(st, R.id.tv_store_company);
        StoreImpressionActivity im = next(st, StoreImpressionActivity.class);
        // The full company name, phone number and introduction must all show.
        for (String s : new String[]{"昆明云电能源服务有限公司", "0871-60000002", "专注中小企业用电，价格稳定。"}) see(im, s);
        // Collecting from the profile changes the same stub list as the control on the store home.
        click(im, R.id.tv_impression_collect);
        waitFor(() -> collected(2));
    }

    @Test
    public void commentsShowScoreAndContent() {
        StoreActivity st = store("滇能售电旗舰店");
        click(st, R.id.tv_store_company);
        StoreImpressionActivity im = next(st, StoreImpressionActivity.class);
        // The profile's credit area opens the comment list.
        click(im, R.id.llyt_impression_credit);
        StoreCommentActivity c = next(im, StoreCommentActivity.class);
        waitFor(() -> screen(c).contains("价格实惠，服务响应快。"));
        see(c, "良好");
        // The store's reply must show with the comment; if it does not, the screen text is the
        // failure message.
        assertTrue(screen(c), screen(c).contains("感谢您的支持！"));
    }

    /** After a refresh moves rows, a comment without pictures shows none (the row kept the last pictures). */
    @Test
    public void commentRowShowsOnlyItsOwnPictures() {
        JsonArray cs = state().getAsJsonArray("comments");
        // Comment index 2 is copied as a new comment 520, with no pictures and its own text and
        // times.
        JsonObject y = cs.get(2).getAsJsonObject().deepCopy();
        y.addProperty("id", 520);
        y.add("commentPic", new JsonArray());
        y.addProperty("commentContent", "无图评价");
        y.addProperty("createTime", "2026-07-01 10:00:00");
        y.addProperty("replyCommentTime", "2026-07-02 10:00:00");
        cs.get(2).getAsJsonObject().addProperty("replyCommentTime", "2026-08-02 10:00:00");
        // The original comment gets one reply picture, so the two rows differ in whether they have
        // pictures.
        cs.get(2).getAsJsonObject().add("replyPicList", new com.google.gson.JsonParser().parse("[\"file:reply-503.png\"]"));
        // Both changes go back to the stub as the whole comments array.
        cs.add(y);
        JsonObject body = new JsonObject();
        body.add("comments", cs);
        stub("POST", "/stub/state", body.toString());
        StoreActivity st = store("春城绿电");
        click(st, R.id.tv_store_company);
        StoreImpressionActivity im = next(st, StoreImpressionActivity.class);
        click(im, R.id.llyt_impression_credit);
        StoreCommentActivity c = next(im, StoreCommentActivity.class);
        waitFor(() -> screen(c).contains("无图评价"));
        // Moving comment 503's creation time earlier changes the order on refresh, so rows are
        // bound to different comments than before.
        stub("POST", "/stub/state?list=comments&field=id&value=503", "{\"createTime\":\"2026-06-01 10:00:00\"}");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) c.findViewById(R.id.srlyt_comment_main)).autoRefresh();
        // Waits until the picture-less comment is listed above the other, which shows the new
        // order has loaded.
        waitFor(() -> screen(c).indexOf("无图评价") < screen(c).indexOf("交割顺利，客服耐心。"));
        View r = row(c, R.id.rv_comment_main, "无图评价");
        // Both the comment picture list and the reply picture list of that row are checked.
        for (int id : new int[]{R.id.rv_comment_comment_img, R.id.rv_comment_reply_img}) {
            android.support.v7.widget.RecyclerView pics = r.findViewById(id);
            // Passes if a list is hidden, has no adapter, or has no items.
            assertFalse(pics.isShown() && pics.getAdapter() != null && pics.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void allPackagesSearchSortAndOpen() {
        // Product 12 is given 400 sales so it leads the default order of the store's full list.
        stub("POST", "/stub/state?list=products&field=id&value=12", "{\"sales\":400}");
        StoreActivity st = store("滇能售电旗舰店");
        click(st, R.id.llyt_store_all_meal);
        AllMealActivity all = next(st, AllMealActivity.class);
        waitFor(() -> shown(all, R.id.recycler_meal).startsWith("峰谷联动套餐"));
        // Only this store's packages are listed, none whose name contains "云电".
        assertFalse(shown(all, R.id.recycler_meal).contains("云电"));
        // Each tap on view_price reorders the list: the first tap puts the fixed-price package
        // first, and the second returns the other to the top.
        click(all, R.id.view_price);
        waitFor(() -> shown(all, R.id.recycler_meal).startsWith("工商业固定电价套餐A"));
        click(all, R.id.view_price);
        waitFor(() -> shown(all, R.id.recycler_meal).startsWith("峰谷联动套餐"));
        ((com.example.mall.widget.SearchView) all.findViewById(R.id.searchView)).setText("套餐A");
        click(all, R.id.tv_cancel);
        // The text is set on the search view, and tapping tv_cancel is what runs the filtered
        // query here.
        waitFor(() -> !shown(all, R.id.recycler_meal).contains("峰谷联动套餐"));
        click(row(all, R.id.recycler_meal, "工商业固定电价套餐A").findViewById(R.id.cv_item_set_meal_main));
        // The matching row opens its detail with meal_id 11.
        assertEquals(11, started(all).getIntExtra("meal_id", 0));
    }

    @Test
    public void packagesByCategory() {
        StoreActivity st = store("滇能售电旗舰店");
        click(st, R.id.llyt_store_meal_class);
        MealClassActivity mc = next(st, MealClassActivity.class);
        waitFor(() -> shown(mc, R.id.rv_class_main).contains("峰谷联动套餐"));
        assertTrue(shown(mc, R.id.rv_class_main).contains("工商业固定电价套餐A"));
        TabLayout tl = mc.findViewById(R.id.tl_class_main);
        // Three tabs are expected for this store; the third (index 2) keeps one package and drops
        // the other.
        assertEquals(3, tl.getTabCount());
        // tab() is used because a TabLayout.Tab is not a View and cannot be clicked itself.
        click(tab(tl, 2));
        waitFor(() -> !shown(mc, R.id.rv_class_main).contains("工商业固定电价套餐A"));
        assertTrue(shown(mc, R.id.rv_class_main).contains("峰谷联动套餐"));
        // Opened before the store's data came in (no "storeBean", so no category tabs): a search still works.
        MealClassActivity bare = org.robolectric.Robolectric.buildActivity(MealClassActivity.class,
                new android.content.Intent().putExtra("storeId", 1)).setup().get();
        // The search button works on a screen given only a storeId, and results must still come
        // back.
        click(bare, R.id.tv_class_search);
        waitFor(() -> shown(bare, R.id.rv_class_main).contains("峰谷联动套餐"));
    }

    static View tab(TabLayout tl, int i) {
        // TabLayout keeps its tab views in its first child, so child i of that strip is the view
        // of tab i.
        return ((android.view.ViewGroup) tl.getChildAt(0)).getChildAt(i);
    }
}
