package com.example.kunmingelectric.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.order.view.OrderDetailActivity;
import com.example.kunmingelectric.ui.order.view.OrderListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders and pay: the screens are reached from the Mine tab or the cart, as the app joins them. */
abstract class OrderBase extends AppTest {

    /** Logs in, turns to the Mine tab and taps the order entry with the given id. */
    static OrderListActivity orders(int entryId) {
        login();
        return mine(entryId);
    }

    /** Turns to the Mine tab (logged in) and taps the order entry. */
    static OrderListActivity mine(int entryId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.uvp_main)).setCurrentItem(2);
        advance(1000);
        click(main, entryId);
        OrderListActivity list = started(main, OrderListActivity.class);
        waitFor(() -> list.findViewById(R.id.cart_empty_view).getVisibility() == View.VISIBLE || row(list, 0) != null);
        return list;
    }

    /** The screen that the given one starts (once the server's reply has started it). */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        waitFor(() -> pending(from) != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        controller = c;
        if (type == OrderListActivity.class) LISTS.add(c);
        return c.get();
    }

    private static final List<ActivityController<?>> LISTS = new ArrayList<>();

    /** Closes the order lists, as the user leaves them: their pay countdown timers must not outlive the test. */
    @After
    public void closeLists() {
        for (ActivityController<?> c : LISTS) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        LISTS.clear();
    }

    /** The screen that the given one has started, if any (the system's permission requests dropped). */
    static Intent pending(Activity from) {
        Intent i;
        while ((i = shadowOf(from).peekNextStartedActivity()) != null && i.getComponent() == null) shadowOf(from).getNextStartedActivity();
        return i;
    }

    /** The controller of the screen started last (to close it). */
    static ActivityController<?> controller;

    /** Opens the detail of an order as the list's row does. */
    static OrderDetailActivity detail(String sn) {
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("sn", sn)).setup();
        controller = c;
        waitForText(c.get(), "订单编号：" + sn);
        return c.get();
    }

    /** The shown row at the position, or null. */
    static View row(Activity list, int position) {
        RecyclerView.ViewHolder h = ((RecyclerView) list.findViewById(R.id.order_list_rlv)).findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static int count(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.order_list_rlv)).getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the latest dialog's button, which must be shown. */
    static void tap(int id) {
        press(dialog().findViewById(id));
    }

    static void press(View v) {
        assertTrue("not shown: " + v, v.isShown());
        click(v);
    }

    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    static JsonObject order(String sn) {
        for (com.google.gson.JsonElement e : state().getAsJsonArray("orders"))
            if (sn.equals(e.getAsJsonObject().get("sn").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no order " + sn);
    }

    /** The order placed last. */
    static JsonObject placed() {
        JsonArray all = state().getAsJsonArray("orders");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The stand-in server's data field of a /stub/ reply. */
    static String stubData(String path) {
        return new JsonParser().parse(stub("GET", path, null)).getAsJsonObject().get("data").getAsString();
    }

    /** The signature dialog's own window. */
    static Dialog verifyDialog(FragmentActivity a) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("OrderVerifyDialog") != null);
        return ((android.support.v4.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("OrderVerifyDialog")).getDialog();
    }

    /** Signs by SMS: from the QR screen back to the choice, the phone way, send, then the code the server sent. */
    static void signBySms(FragmentActivity a) {
        Dialog verify = verifyDialog(a);
        press(verify.findViewById(R.id.tv_verify_bottom));
        press(verify.findViewById(R.id.btn_vertical2));
        Dialog phone = dialog();
        ShadowToast.reset();
        press(phone.findViewById(R.id.btn_get_code));
        waitFor(() -> toast() != null);
        ((TextView) phone.findViewById(R.id.edit_code)).setText(stubData("/stub/sms-code?phone=13800138000"));
        press(phone.findViewById(R.id.btn_sure));
    }

    /** Signs by QR: asks for the code, the stand-in marks it signed, the dialog's polling sees it. */
    static void signByQr(FragmentActivity a) {
        press(verifyDialog(a).findViewById(R.id.btn_verify_done));
        waitFor(() -> state().getAsJsonArray("qrs").size() > 0);
        stub("GET", "/stub/sign", null);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
