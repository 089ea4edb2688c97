/*
 * Tests the cart screen opened from Main after login, checking both the rows it lists and the cart
 * in the server state. cartIds reads that cart as a string of ids. Each test starts from cart(),
 * which waits until a known package is listed. The test then deletes, checks out, edits usage or
 * opens a store or package, and asserts on the started intents, the state or the reloaded list.
 */
package com.example.kunmingelectric.buy;

import android.view.View;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.cart.CartActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.meal.view.SubmitOrderActivity;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart: list by store, select, delete, clear invalid, check out, change usage, open store or package. */
public class CartTest extends BuyTest {

    /** Logs in and opens the cart with Main's cart button. */
    static CartActivity cart() {
        // Login comes before Main is built, and the wait for 云电稳价套餐 makes sure rows exist before
        // any lookup.
        login();
        MainActivity m = main();
        click(m, R.id.iv_main_cart);
        CartActivity c = next(m, CartActivity.class);
        waitFor(() -> list(c).contains("云电稳价套餐"));
        return c;
    }

    static String list(CartActivity c) {
        return shown(c, R.id.refresh_list_view_rlv);
    }

    /**
     * Scrolls to the row showing the name and returns that row's child view with the id.
     */
    static View item(CartActivity c, String name, int id) {
        return row(c, R.id.refresh_list_view_rlv, name).findViewById(id);
    }

    /**
     * Ids in state order, joined by single spaces, e.g. "102 103"; an empty cart gives "".
     */
    static String cartIds() {
        StringBuilder sb = new StringBuilder();
        for (com.google.gson.JsonElement e : state().getAsJsonArray("cart")) sb.append(e.getAsJsonObject().get("cartId").getAsInt()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void listSelectDeleteAndClearInvalid() {
        CartActivity c = cart();
        String s = list(c);
        assertTrue(s, s.contains("云电能源") && s.contains("已失效") && s.contains("24000"));
        // Checking row A and deleting it removes id 101, first from the state and then from the
        // list.
        tap(item(c, "工商业固定电价套餐A", R.id.cart_child_checkbox));
        click(c, R.id.refresh_list_view_btn_delete);
        confirm(R.id.btn_sure);
        waitFor(() -> !cartIds().contains("101"));
        waitFor(() -> !list(c).contains("工商业固定电价套餐A"));
        // Clearing invalid lines then leaves only 103.
        click(c, R.id.refresh_list_btn_delete_invalid);
        confirm(R.id.btn_sure);
        waitFor(() -> "103".equals(cartIds()));
        waitFor(() -> "清除成功".equals(toast()));
        waitFor(() -> !list(c).contains("已失效")); // the list is loaded again before all is checked
        // Check-all and delete empty the cart, and the empty view shows.
        tap(c.findViewById(R.id.refresh_list_view_cbx_check_all));
        click(c, R.id.refresh_list_view_btn_delete);
        confirm(R.id.btn_sure);
        waitFor(() -> cartIds().isEmpty());
        waitFor(() -> c.findViewById(R.id.cart_empty_view).isShown());
    }

    @Test
    public void checkOutRowAndOpenStoreOrPackage() {
        CartActivity c = cart();
        // Checkout opens the order preview, the shop name passes storeId 2 and the title passes
        // meal_id 13.
        click(item(c, "云电稳价套餐", R.id.cart_item_tv_checkout));
        assertEquals(OrderPreviewActivity.class.getName(), started(c).getComponent().getClassName());
        click(item(c, "云电稳价套餐", R.id.cart_item_shop_name));
        assertEquals(2, started(c).getIntExtra("storeId", 0));
        click(item(c, "云电稳价套餐", R.id.cart_item_title));
        assertEquals(13, started(c).getIntExtra("meal_id", 0));
    }

    /** Editing a cart line restores its months and quantities; the changed line shows after saving. */
    @Test
    public void changeUsageOfLine() {
        CartActivity c = cart();
        click(item(c, "工商业固定电价套餐A", R.id.cart_item_tv_change_electricity));
        SubmitOrderActivity so = opened(c, SubmitOrderActivity.class);
        see(so, "24000");
        // The saved months are restored silently once the available months arrive.
        waitFor(() -> { try { java.lang.reflect.Field f = SubmitOrderActivity.class.getDeclaredField("mInputList"); f.setAccessible(true); return f.get(so) != null; } catch (ReflectiveOperationException e) { throw new AssertionError(e); } });
        // The restored range starts two months from now and ends four months from now.
        assertEquals(monthFromNow(2), OrderTest.text(so, R.id.edit_start_time));
        assertEquals(monthFromNow(4), OrderTest.text(so, R.id.edit_end_time));
        OrderTest.quantities(so, "9000");
        click(so, R.id.btn_submit);
        waitFor(so::isFinishing);
        // The cart line now stores electricNum 9000.
        assertTrue(state().getAsJsonArray("cart").toString().contains("\"electricNum\":\"9000\""));
        // SubmitOrder's result is handed back to the cart, which reloads and shows 27000.
        result(c, so);
        waitFor(() -> list(c).contains("27000"));
    }

    /** The store's header and group box sit on its first valid row; checking the group selects its valid items. */
    @Test
    public void groupCheckSelectsStoreItems() {
        CartActivity c = cart();
        // The store's group box shows on its first valid row and stays hidden on the row of
        // 旧版固定电价套餐.
        View header = item(c, "工商业固定电价套餐A", R.id.cart_item_cb_store);
        assertTrue(header.isShown());
        assertFalse(item(c, "旧版固定电价套餐", R.id.cart_item_cb_store).isShown());
        tap(header);
        click(c, R.id.refresh_list_view_btn_delete);
        confirm(R.id.btn_sure);
        // Deleting after the group tap leaves 102 and 103, so the group selected only 101.
        waitFor(() -> "102 103".equals(cartIds()));
    }

    /** After a blocked store's name is tapped, tapping a package opens the package, not a store. */
    @Test
    public void blockedStoreThenPackageOpensPackage() {
        stub("POST", "/stub/state?list=cart&field=cartId&value=102", "{\"productId\":17}");
        CartActivity c = cart();
        click(item(c, "曲靖工业套餐", R.id.cart_item_shop_name));
        waitFor(() -> c.getString(R.string.collection_txt_store_unavailable).equals(toast()));
        click(item(c, "云电稳价套餐", R.id.cart_item_title));
        // The package title that follows still starts MealDetailActivity.
        assertEquals(MealDetailActivity.class.getName(), started(c).getComponent().getClassName());
    }

}
