/*
 * Walks the payment guide from Home and the collection screen's package and store tabs against the
 * stub server. Tests open screens through the inherited helpers, wait for server data, and check
 * either the intent started (with its ids) or the server's stored collections. The blocked-store
 * test changes a store's state on the server between taps to check that a refused store tap leaves
 * the next package tap opening the package.
 */
package com.example.kunmingelectric.money;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.collection.CollectionActivity;
import com.example.kunmingelectric.ui.guide.view.GuideActivity;
import com.example.kunmingelectric.ui.guide.view.GuideDetailActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment guide, and the collected packages and stores. */
public class GuideCollectionTest extends MineBase {

    /** Home → 电费缴纳小助手: a tab per guide type, the type's guides, a guide's page. */
    @Test
    public void guide() {
        // No login() here, so the guide opens for a guest.
        MainActivity main = main();
        GuideActivity guide = open(main, R.id.llyt_home_guide, GuideActivity.class);
        TabLayout tabs = guide.findViewById(R.id.tabLayout_guide);
        // One tab is built per guide type from the server, two in this state.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("结算指南", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        waitForText(guide, "电网电费结算说明");
        // Tapping the guide's title opens its detail page.
        clickText(guide.getWindow().getDecorView(), "电网电费结算说明");
        GuideDetailActivity detail = next(guide, GuideDetailActivity.class);
        waitForText(detail, "更新时间：2026-11-03 10:00:00");
        WebView web = detail.findViewById(R.id.web_content);
        // The body is loaded into the WebView as data, not from a URL.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("电网电费按月结算"));
    }

    /** Mine → collected packages: open one; the stores tab: contact a store, then delete it from the collection. */
    @Test
    public void collections() {
        MainActivity main = mine();
        CollectionActivity collection = open(main, R.id.me_tv_collected_package, CollectionActivity.class);
        waitForText(collection, "工商业固定电价套餐A");
        clickText(collection.getWindow().getDecorView(), "工商业固定电价套餐A");
        // The package tap starts its screen asynchronously, so the test waits for the intent.
        waitFor(() -> shadowOf(collection).peekNextStartedActivity() != null);
        Intent meal = started(collection);
        assertEquals(MealDetailActivity.class.getName(), meal.getComponent().getClassName());
        // The package id travels as the "meal_id" int extra.
        assertEquals(11, meal.getIntExtra("meal_id", 0));
        click(collection, R.id.collection_tv_store);
        waitFor(() -> count(collection, R.id.refresh_list_view_rlv) == 2);
        // The contact button of the second store row.
        clickText(row(collection, R.id.refresh_list_view_rlv, 1), "联系卖家");
        waitFor(() -> shadowOf(collection).peekNextStartedActivity() != null);
        // The store's id travels as the "companyId" long extra.
        assertEquals(101L, started(collection).getLongExtra("companyId", 0));
        advance(600);
        // Ticks the second store, the one just contacted, for deletion.
        row(collection, R.id.refresh_list_view_rlv, 1).findViewById(R.id.collection_item_store_cbx).performClick();
        click(collection, R.id.refresh_list_view_btn_delete);
        // Deletion goes ahead only after the confirm dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitFor(() -> count(collection, R.id.refresh_list_view_rlv) == 1);
        // The server's stored collection also drops to one store.
        assertEquals(1, state().getAsJsonArray("collect_stores").size());
        see(collection, "曲靖联合售电");
    }

    /** A blocked store is refused (contact and store page), and a refused store tap does not turn the next package tap into a store visit. */
    @Test
    public void blockedStoreRefused() {
        login();
        // Opens the stores tab directly through the "showPage" extra 1.
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, new Intent().putExtra("showPage", 1)).setup().get();
        waitFor(() -> count(collection, R.id.refresh_list_view_rlv) == 2);
        // The first store is refused immediately with a toast.
        clickText(row(collection, R.id.refresh_list_view_rlv, 0), "联系卖家");
        assertEquals("该商家已失效", toast());
        // Sets store 1's blackStatus on the server before its package is tapped.
        stub("POST", "/stub/state?list=stores&field=id&value=1", "{\"blackStatus\":5}");
        click(collection, R.id.collection_tv_package);
        // Clears the earlier toast so the wait below only accepts a new one.
        ShadowToast.reset();
        // Tapping the store name on the package row is refused the same way.
        clickText(row(collection, R.id.refresh_list_view_rlv, 0), "滇能售电旗舰店");
        waitFor(() -> "该商家已失效".equals(toast()));
        // Changes the store's blackStatus again before the package tap.
        stub("POST", "/stub/state?list=stores&field=id&value=1", "{\"blackStatus\":3}");
        clickText(row(collection, R.id.refresh_list_view_rlv, 0), "工商业固定电价套餐A");
        waitFor(() -> shadowOf(collection).peekNextStartedActivity() != null);
        // The package tap opens the package screen, not the store.
        assertEquals(MealDetailActivity.class.getName(), started(collection).getComponent().getClassName());
    }
}
