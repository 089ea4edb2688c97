/*
 * Robolectric tests of ordering a package: adding it to the cart, buying it now, and the checks
 * made before buying, plus the electricity fee history. Ordering starts on a package detail from
 * MealTest.fromHome, moves to the order form, and goes through InputChargeActivity for the monthly
 * quantities. fill picks the start and end months, and quantities then applies one figure to every
 * month and brings the result back to the form. Outcomes are checked both on screen and in the
 * stub state, such as the cart list read by cartLine. Some tests change the stub user or records
 * first, so the screens load with those values.
 */
package com.example.kunmingelectric.buy;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.cart.CartActivity;
import com.example.kunmingelectric.ui.electricity.ElectricTaxActivity;
import com.example.kunmingelectric.ui.invitation.startinvitation.main.StartInvitationActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.meal.view.InputChargeActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.meal.view.SubmitOrderActivity;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Putting a package in the cart or buying it, editing a cart line, and the fee history. */
public class OrderTest extends BuyTest {

    /**
     * Reads a TextView's current text; the cast fails if the id belongs to a view of another type.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the delivery months and fills every month with the quantity in InputChargeActivity. */
    static void fill(SubmitOrderActivity so, String from, String to, String each) {
        // The start month is picked before the end month; the form refuses the quantity input
        // until a start month is set (see quantityCappedByInventoryAndTotalled).
        click(so, R.id.relative_start_time);
        pick(from);
        click(so, R.id.relative_end_time);
        pick(to);
        quantities(so, each);
    }

    static void quantities(SubmitOrderActivity so, String each) {
        click(so, R.id.relative_charge_number);
        InputChargeActivity in = next(so, InputChargeActivity.class);
        type(in, R.id.edit_auto_fill, each);
        // Auto-fill copies the typed figure into every month row before submitting.
        click(in, R.id.btn_auto_fill);
        click(in, R.id.btn_submit);
        // The order form gets the quantities only through result(), which passes the input
        // screen's result back to it.
        result(so, in);
    }

    static JsonObject cartLine(int productId) {
        for (com.google.gson.JsonElement e : state().getAsJsonArray("cart"))
            if (e.getAsJsonObject().get("productId").getAsInt() == productId) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void addToCartWithMonthlyQuantitiesAndBroker() {
        login();
        MealDetailActivity d = MealTest.fromHome("峰谷联动套餐");
        click(d, R.id.btn_add_cart);
        SubmitOrderActivity so = next(d, SubmitOrderActivity.class);
        see(so, "峰谷联动套餐");
        // The number is searched for in the whole screen text rather than in one field.
        assertTrue(screen(so).contains("KM5301000123"));
        // Three months, from two to four months ahead, at 6000 each.
        fill(so, monthFromNow(2), monthFromNow(4), "6000");
        // The total is 3 × 6000 = 18000, so the charge field must contain "18000"; the field's
        // text is the failure message.
        assertTrue(text(so, R.id.edit_charge_number), text(so, R.id.edit_charge_number).contains("18000"));
        click(so, R.id.tv_agent_number);
        type(so, R.id.edit_agent_number, "JJ009");
        click(so, R.id.btn_submit);
        waitFor(() -> cartLine(12) != null);
        JsonObject line = cartLine(12);
        // The broker number typed on the form must reach the cart line as brokerNumber.
        assertEquals("JJ009", line.get("brokerNumber").getAsString());
        // The cart line holds one transactionElectricInfo entry per month picked: 3.
        assertEquals(3, line.getAsJsonArray("transactionElectricInfo").size());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.example.kunmingelectric.dialog.AddCartDialog);
        // Moves the clock on 3.5 seconds; only after that is the cart screen expected to have
        // started and the form to be finishing.
        advance(3500);
        assertEquals(CartActivity.class.getName(), started(so).getComponent().getClassName());
        assertTrue(so.isFinishing());
    }

    /** Per-month quantities are capped at the month's stock and summed as they are typed. */
    @Test
    public void quantityCappedByInventoryAndTotalled() {
        login();
        MealDetailActivity d = MealTest.fromHome("峰谷联动套餐");
        click(d, R.id.btn_add_cart);
        SubmitOrderActivity so = next(d, SubmitOrderActivity.class);
        see(so, "峰谷联动套餐");
        click(so, R.id.relative_charge_number);
        // Asking for quantities before a start month only shows this toast and opens nothing.
        assertEquals(so.getString(R.string.meal_choose_start_time), toast());
        click(so, R.id.relative_start_time);
        pick(monthFromNow(3));
        click(so, R.id.relative_start_time);   // a second look at the start months, before any quantity
        // The start month is changed from three to two months ahead before the end is set, giving
        // two rows: two and three months ahead.
        pick(monthFromNow(2));
        click(so, R.id.relative_end_time);
        pick(monthFromNow(3));
        click(so, R.id.relative_charge_number);
        InputChargeActivity in = next(so, InputChargeActivity.class);
        // Row views are taken straight from the RecyclerView, so its first two children are the
        // two month rows.
        RecyclerView rv = in.findViewById(R.id.recycler_charge);
        ((EditText) rv.getChildAt(0).findViewById(R.id.edit_number)).setText("700000");
        ((EditText) rv.getChildAt(1).findViewById(R.id.edit_number)).setText("1200");
        // 700000 is more than the month's stock, so the field is rewritten to the cap of
        // 500000.00, with two decimals.
        assertEquals("500000.00", ((EditText) rv.getChildAt(0).findViewById(R.id.edit_number)).getText().toString());
        // The total is 500000 + 1200 = 501200.00, updated as each field changes, without a submit.
        assertEquals("501200.00", text(in, R.id.tv_number));
        ((EditText) rv.getChildAt(1).findViewById(R.id.edit_number)).setText(".");   // a lone point counts as 0
        // With the second row counted as 0, the total falls back to 500000.00.
        assertEquals("500000.00", text(in, R.id.tv_number));
    }

    @Test
    public void buyNowGoesToPreview() {
        login();
        MealDetailActivity d = MealTest.fromHome("工商业固定电价套餐A");
        click(d, R.id.btn_buy_now);
        SubmitOrderActivity so = opened(d, SubmitOrderActivity.class);
        see(so, "工商业固定电价套餐A");
        // Two months, two and three ahead, at 5000 each.
        fill(so, monthFromNow(2), monthFromNow(3), "5000");
        click(so, R.id.btn_submit);
        android.content.Intent preview = started(so);
        // A buy-now order goes straight to the preview screen rather than through the cart.
        assertEquals(OrderPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview serial from the intent must appear in the stub's previews list; if the extra
        // is absent, the check falls back to finding "PV" anywhere in that list.
        assertTrue(state().getAsJsonArray("previews").toString().contains(preview.getStringExtra("preview_sn") == null ? "PV" : preview.getStringExtra("preview_sn")));
    }

    /** Buying more than the package allows asks first; a user without qualification is sent to invite instead. */
    @Test
    public void buyChecksExcessAndQualification() {
        login();
        MealDetailActivity d = MealTest.fromHome("春城小微企业套餐");
        click(d, R.id.btn_buy_now);
        SubmitOrderActivity so = opened(d, SubmitOrderActivity.class);
        see(so, "春城小微企业套餐");
        fill(so, monthFromNow(2), monthFromNow(4), "100000");
        click(so, R.id.btn_submit);
        // 3 months × 100000 = 300000.00, more than the package allows, so a confirmation dialog
        // must show that total.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("300000.00"));
        // Cancelling leaves the form open, so the quantities can be changed.
        confirm(R.id.btn_cancel);
        quantities(so, "90000");
        click(so, R.id.btn_submit);
        // 3 × 90000 = 270000.00 is still over the allowance, so the dialog appears again.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("270000.00"));
        confirm(R.id.btn_sure);
        // Confirming moves on with isExcess set to true; false is the default here, so an absent
        // extra fails.
        assertTrue(started(so).getBooleanExtra("isExcess", false));
        // From here the stub user has no qualification, and a different package is opened so the
        // buy check runs for that user.
        stub("POST", "/stub/state", "{\"user\":{\"hasQualification\":false}}");
        MealDetailActivity d2 = MealTest.fromHome("云电稳价套餐");
        click(d2, R.id.btn_buy_now);
        // The refusal comes as a dialog with the str_error_precheck text; confirming it starts the
        // invitation screen.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(d2.getString(R.string.str_error_precheck)));
        confirm(R.id.btn_sure);
        assertEquals(StartInvitationActivity.class.getName(), started(d2).getComponent().getClassName());
    }

    @Test
    public void feeHistoryWithCreditGrade() {
        login();
        // Sets the stub user's credit rating to 11; the history header must show it as grade AAA.
        stub("POST", "/stub/state", "{\"user\":{\"creditRating\":11}}");
        MainActivity m = main();
        click(m, R.id.llyt_home_history);
        ElectricTaxActivity e = next(m, ElectricTaxActivity.class);
        // The first range reaches back three months but not four (the next check), with 3 rows.
        see(e, monthFromNow(-3));
        see(e, "km_user01");
        see(e, "信用评价：AAA");
        assertFalse(screen(e).contains(monthFromNow(-4)));
        assertEquals(3, ((RecyclerView) e.findViewById(R.id.recycler_electric)).getAdapter().getItemCount());
        click(e, R.id.linear_time);
        pick("近12个月");
        see(e, monthFromNow(-12));
        // The twelve-month range reloads with 8 rows, going back to twelve months ago.
        assertEquals(8, ((RecyclerView) e.findViewById(R.id.recycler_electric)).getAdapter().getItemCount());
    }

    /** A failed second page is asked for again, and a refresh then shows page one once (it was appended). */
    @Test
    public void feeHistoryFailedPageThenRefresh() {
        JsonArray rs = state().getAsJsonArray("electricRecords");
        // Adds copies of the first record for 13, 14 and 35 months ago, so a 36-month range has
        // more than one page.
        for (String m : new String[]{monthFromNow(-13), monthFromNow(-14), monthFromNow(-35)}) {
            JsonObject r = rs.get(0).getAsJsonObject().deepCopy();
            r.addProperty("month", m);
            rs.add(r);
        }
        // The last copy, 35 months ago, gets an object where the quantity belongs, so its page
        // cannot be parsed and parse_error is shown.
        rs.get(rs.size() - 1).getAsJsonObject().add("electricityQuantity", new JsonObject());
        JsonObject body = new JsonObject();
        body.add("electricRecords", rs);
        stub("POST", "/stub/state", body.toString());
        login();
        MainActivity m = main();
        click(m, R.id.llyt_home_history);
        ElectricTaxActivity e = next(m, ElectricTaxActivity.class);
        see(e, monthFromNow(-3));
        click(e, R.id.linear_time);
        pick("近36个月");
        RecyclerView rv = e.findViewById(R.id.recycler_electric);
        // The first page of the 36-month range holds 10 rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        com.scwang.smartrefresh.layout.SmartRefreshLayout srl = e.findViewById(R.id.refresh_electric);
        // Scrolling past the end asks for the next page, which holds the broken record.
        srl.onNestedScroll(rv, 0, 0, 0, 50);
        waitFor(() -> e.getString(R.string.parse_error).equals(toast()));
        srl.autoRefresh();
        // After the refresh ends, 10 rows means page one is shown once, not added to the rows
        // already there.
        waitFor(() -> !srl.isRefreshing());
        assertEquals(10, rv.getAdapter().getItemCount());
    }

}
