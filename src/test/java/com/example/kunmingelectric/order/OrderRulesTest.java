/*
 * Drives the order screens (list, detail, preview, protocol) against the stub server and checks
 * three kinds of rules: which status and actions each order status shows, what each confirmed
 * action writes back to the server's order record, and the gates that can stop an action first.
 * Those gates are a blocked store, a missing authority, the SMS or QR signature step, the user
 * protocol, the excess reason and a low balance. Each test usually patches the stub's state, opens
 * a screen, presses controls, and then waits for a toast, a text or a field of the order read back
 * from the server. The 4000dp-tall qualifier gives long lists and detail screens enough height to
 * lay out their rows and buttons.
 */
package com.example.kunmingelectric.order;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.common.widget.DialogHelper;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.appeal.view.AppealActivity;
import com.example.kunmingelectric.ui.comment.CommentActivity;
import com.example.kunmingelectric.ui.order.view.OrderDetailActivity;
import com.example.kunmingelectric.ui.order.view.OrderListActivity;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.ui.order.view.OrderProtocolActivity;
import com.example.kunmingelectric.ui.order.view.RefundActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order flows rest on: status → actions, the gates before an action, the pay checks. */
@Config(qualifiers = "h4000dp")
public class OrderRulesTest extends OrderBase {

    /**
     * Joins, with commas and in the order of the ids given, the text of each listed view that is
     * currently shown, skipping hidden ones. For example, a status view plus two visible buttons
     * gives "待支付,取消订单,支付". Every id must exist under root, or findViewById returns null and the
     * call throws.
     */
    static String shown(View root, int... ids) {
        List<String> l = new ArrayList<>();
        for (int id : ids) if (root.findViewById(id).isShown()) l.add(text(root, id));
        return String.join(",", l);
    }

    /**
     * Each expected entry holds the order number, the row's text (status, then its visible buttons
     * from left to right) and the detail screen's visible buttons. The entries follow the list's
     * display order, because row i is compared with want[i].
     */
    @Test
    public void orderStatusGivesTheActionsOfRowAndDetail() {
        OrderListActivity list = orders(R.id.me_tv_check_all_order);
        // Waits until the ninth row exists, so all nine rows are bound before any of them is read.
        waitFor(() -> row(list, 8) != null);
        String[][] want = {{"DD20260002", "待支付,取消订单,支付", "取消订单,支付"}, {"DD20260001", "待审核,取消订单", "取消订单"},
                {"DD20260007", "已取消,删除订单", "删除订单"}, {"DD20260003", "交易成功,终止交易,确认变更", "终止交易,申诉,确认变更"},
                {"DD20260005", "交割中,撤回终止,评价", "撤回终止,评价,申诉"}, {"DD20260004", "交割中,终止交易,评价", "终止交易,评价,申诉"},
                {"DD20260008", "已终止,催促退款,评价", "催促退款,评价,申诉"}, {"DD20260009", "强制终止,查看退款", "查看退款,申诉"},
                {"DD20260006", "交割结束,查看退款,评价", "查看退款,评价,申诉"}};
        for (int i = 0; i < want.length; i++) {
            assertEquals(want[i][1], shown(row(list, i), R.id.order_item_tv_status, R.id.order_item_btn_left, R.id.order_item_btn_comment, R.id.order_item_btn_solid));
            // A fresh detail screen is opened for each order number, so the detail buttons come
            // from that order alone.
            assertEquals(want[i][2], shown(detail(want[i][0]).getWindow().getDecorView(), R.id.order_detail_btn_three_mid,
                    R.id.order_detail_btn_three_last, R.id.order_detail_btn_three_complaint, R.id.order_detail_btn_three_confirm_change));
        }
    }

    /**
     * Confirms one action per order and then reads the server record to see its effect: cancel
     * sets status 6, delete sets isDeleted and closes the screen, stop gives status 7, a new stop
     * request stores its reason, urging marks the refund, and refusing a change sets the change
     * state to 3.
     */
    @Test
    public void detailActionsChangeTheOrder() {
        login();
        stub("POST", "/stub/state", "{\"user\":{\"verifySwitch\":false}}"); // no signature step: an empty header map
        OrderDetailActivity d = detail("DD20260001");
        act(d, R.id.order_detail_btn_three_last, "取消订单");
        // Cancelling must reach the server before the detail swaps its last button to delete, so
        // the test waits for both.
        waitFor(() -> order("DD20260001").get("orderStatus").getAsInt() == 6);
        waitForText(d, "删除订单");
        act(d, R.id.order_detail_btn_three_last, "删除订单");
        // Deleting closes the detail screen, so the record is checked only after the activity is
        // finishing.
        waitFor(d::isFinishing);
        assertEquals(1, order("DD20260001").get("isDeleted").getAsInt());

        d = detail("DD20260004");
        act(d, R.id.order_detail_btn_three_mid, "终止交易");
        waitForToast("终止交易成功，履约保证金将在结算后退还");
        assertEquals(7, order("DD20260004").get("orderStatus").getAsInt());

        d = detail("DD20260005");
        act(d, R.id.order_detail_btn_three_mid, "撤回终止");
        // After a withdrawal the middle button reads 申请终止, and pressing it opens a dialog that
        // asks for a reason.
        waitForText(d, "申请终止");
        press(d.findViewById(R.id.order_detail_btn_three_mid));
        tap(R.id.btn_sure); // no reason yet: the dialog warns and stays
        assertTrue(dialog().findViewById(R.id.warning).isShown());
        ((EditText) dialog().findViewById(R.id.et_input)).setText("设备检修停产");
        tap(R.id.btn_sure);
        // A stop request with a reason sets isEnding to 1 and keeps the typed text as endReason.
        waitFor(() -> order("DD20260005").get("isEnding").getAsInt() == 1);
        assertEquals("设备检修停产", order("DD20260005").get("endReason").getAsString());

        d = detail("DD20260008");
        // Urging a refund has no confirm dialog: the press alone sends it, and the refund record
        // gains an urged field.
        press(d.findViewById(R.id.order_detail_btn_three_mid));
        waitFor(() -> order("DD20260008").getAsJsonObject("refund").has("urged"));

        d = detail("DD20260003");
        // The refuse-change button sits in its own place on the detail screen, apart from the
        // three-button row.
        act(d, R.id.order_detail_btn_refuse_change, "拒绝变更");
        waitFor(() -> order("DD20260003").getAsJsonObject("orderChangeDetail").get("state").getAsInt() == 3);
    }

    /**
     * Each entry on a finished order's detail screen either toggles a section, shows a dialog, or
     * starts a screen with the right extras.
     */
    @Test
    public void detailEntriesOpenTheirScreens() {
        login();
        OrderDetailActivity d = detail("DD20260006");
        // The spec section starts hidden and only appears after the show-spec control is pressed.
        assertFalse(d.findViewById(R.id.order_detail_cl_spec).isShown());
        press(d.findViewById(R.id.order_detail_view_show_spec_detail));
        assertTrue(d.findViewById(R.id.order_detail_cl_spec).isShown());
        press(d.findViewById(R.id.order_detail_btn_neg_check_rule)); // 比例阶梯 rules of the package
        // The rules dialog is a fragment, found by its tag rather than as a plain Dialog.
        waitFor(() -> d.getSupportFragmentManager().findFragmentByTag("MinusDialog") != null);
        press(d.findViewById(R.id.order_detail_tv_protocol));
        waitFor(() -> dialog().findViewById(R.id.transaction_protocol_ll) != null);
        // The protocol dialog's layout holds a WebView as its first child. Robolectric's shadow
        // keeps the last HTML loaded, so the test can check the package name inside it.
        WebView web = (WebView) ((ViewGroup) dialog().findViewById(R.id.transaction_protocol_ll)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("套餐：绿电优选套餐"));
        press(d.findViewById(R.id.order_detail_tv_contact));
        // Contact starts its screen only after an asynchronous step, so the test waits for a
        // pending start before reading its companyId.
        waitFor(() -> pending(d) != null);
        assertEquals(102, shadowOf(d).getNextStartedActivity().getLongExtra("companyId", 0)); // the chat screen
        press(d.findViewById(R.id.order_detail_btn_three_complaint));
        assertEquals("DD20260006", started(d, AppealActivity.class).getIntent().getStringExtra("sn"));
        press(d.findViewById(R.id.order_detail_btn_three_mid));
        waitForText(started(d, RefundActivity.class), "108.00");
        press(d.findViewById(R.id.order_detail_btn_three_last));
        // Evaluating goes through a confirm dialog with its own sure button before the comment
        // screen opens with orderId 1006.
        tap(R.id.btn_up_sure);
        assertEquals(1006, started(d, CommentActivity.class).getIntent().getIntExtra("orderId", 0));
    }

    /**
     * The store-name link still opens store 2 before that store is blacklisted. Afterwards the
     * title tap is refused with a toast. Appeals from both the refund screen and the detail screen
     * are refused because the user lacks the authority.
     */
    @Test
    public void storeStatusAndAuthorityGateTheEntries() {
        stub("POST", "/stub/state", "{\"user\":{\"auths\":[\"购物车/加购\"]}}"); // no "我的订单"
        OrderListActivity list = orders(R.id.me_tv_delivery_done); // DD20260006, store 2
        press(row(list, 0).findViewById(R.id.order_item_tv_store_name));
        assertEquals(2, started(list, StoreActivity.class).getIntent().getIntExtra("storeId", 0));
        // blackStatus 5 on store 2 is what makes the next tap answer 该商家已失效.
        stub("POST", "/stub/state?list=stores&field=id&value=2", "{\"blackStatus\":5}");
        press(row(list, 0).findViewById(R.id.order_item_tv_title));
        waitForToast("该商家已失效");
        press(row(list, 0).findViewById(R.id.order_item_btn_left));
        RefundActivity refund = started(list, RefundActivity.class);
        press(refund.findViewById(R.id.refund_detail_btn_appeal));
        assertEquals("您没有该功能的权限", toast());
        OrderDetailActivity d = detail("DD20260006");
        press(d.findViewById(R.id.order_detail_btn_three_complaint));
        assertEquals("您没有该功能的权限", toast());
        // A refused complaint must start nothing, not just show the toast.
        assertNull(pending(d));
    }

    /** Taps the shown action and confirms it. */
    static void act(OrderDetailActivity d, int id, String text) {
        // Checks the control's text first, so a wrong layout fails here instead of quietly running
        // a different action. Then it presses the control and confirms the dialog.
        assertEquals(text, text(d.getWindow().getDecorView(), id));
        press(d.findViewById(id));
        tap(R.id.btn_sure);
    }

    /**
     * Stopping a trade from the list runs into the phone-code signature step. Confirming before a
     * code was sent is refused, a wrong code leaves the order at status 3 with the dialog still
     * open, and only the code the stub issued moves it to 7.
     */
    @Test
    public void signatureGateKeepsTheActionUntilTheCodeIsRight() {
        OrderListActivity list = orders(R.id.me_tv_delivery_success); // DD20260003, may stop
        press(row(list, 0).findViewById(R.id.order_item_btn_left));
        tap(R.id.btn_sure);
        // The verify dialog is chosen through its bottom entry and then its second vertical
        // button, which opens the phone-code dialog.
        press(verifyDialog(list).findViewById(R.id.tv_verify_bottom));
        press(verifyDialog(list).findViewById(R.id.btn_vertical2));
        Dialog phone = dialog();
        press(phone.findViewById(R.id.btn_sure)); // a code typed before any was sent
        assertEquals("请先获取验证码", toast());
        press(phone.findViewById(R.id.btn_get_code));
        waitFor(() -> toast().startsWith("验证码已发送"));
        // After a send, the get-code button turns into a countdown ending in s后重新获取.
        assertTrue(text(phone.getWindow().getDecorView(), R.id.btn_get_code).endsWith("s后重新获取"));
        ((EditText) phone.findViewById(R.id.edit_code)).setText("000000");
        press(phone.findViewById(R.id.btn_sure));
        // Waits for the loading dialog to close so the rejected reply has been handled before the
        // unchanged status is read.
        waitFor(() -> !DialogHelper.getLoadingDialog().isShowing());
        assertEquals(3, order("DD20260003").get("orderStatus").getAsInt());
        assertTrue(phone.isShowing());
        ((EditText) phone.findViewById(R.id.edit_code)).setText(stubData("/stub/sms-code?phone=13800138000"));
        press(phone.findViewById(R.id.btn_sure));
        waitFor(() -> order("DD20260003").get("orderStatus").getAsInt() == 7);
        assertFalse(phone.isShowing());
    }

    /**
     * With the QR signature path, a loading dialog polls for the signing result. It must stay up
     * while the server reports no signature, and it only completes the refusal once the stub has
     * been asked to sign.
     */
    @Test
    public void qrWaitKeepsItsLoadingUntilSigned() {
        login();
        OrderDetailActivity d = detail("DD20260003");
        press(d.findViewById(R.id.order_detail_btn_refuse_change));
        tap(R.id.btn_sure);
        press(verifyDialog(d).findViewById(R.id.btn_verify_done));
        Dialog loading = DialogHelper.getLoadingDialog();
        waitFor(() -> loading.isShowing() && texts(loading.getWindow().getDecorView()).contains("正在查询签名结果"));
        sleep(1000); // the first poll finds it unsigned
        advance(100);
        assertTrue(loading.isShowing());
        stub("GET", "/stub/sign", null);
        // After /stub/sign the next poll finds a signature, the refusal goes through (change state
        // 3) and 操作成功 is shown.
        waitFor(() -> order("DD20260003").getAsJsonObject("orderChangeDetail").get("state").getAsInt() == 3);
        waitForToast("操作成功");
    }

    /**
     * A user who has not accepted the protocol sees it before paying. Ticking the box is not
     * enough until ten seconds have passed, and agreeing both records the acceptance on the server
     * and moves on to the pay dialog.
     */
    @Test
    public void userProtocolIsAcceptedBeforeAnAction() {
        OrderListActivity list = orders(R.id.me_tv_paying);
        stub("POST", "/stub/state", "{\"user\":{\"protocolAccepted\":false}}");
        press(row(list, 0).findViewById(R.id.order_item_btn_solid));
        waitFor(() -> dialog().findViewById(R.id.checkbox_read) != null);
        ((CheckBox) dialog().findViewById(R.id.checkbox_read)).setChecked(true);
        assertFalse(dialog().findViewById(R.id.btn_agree).isEnabled()); // read for 10 s first
        advance(10_000);
        tap(R.id.btn_agree);
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("余额支付"));
        assertTrue(state().getAsJsonObject("user").get("protocolAccepted").getAsBoolean());
    }

    @Test
    public void excessReasonIsRequiredAndGoesWithTheOrder() {
        // With product 13's allowedBuyMax set to 10000, the preview shows the excess-reason field,
        // and paying without a reason is refused with a toast.
        stub("POST", "/stub/state?list=products&field=id&value=13", "{\"productAttrVO\":{\"allowedBuyMax\":\"10000\"}}");
        OrderPreviewActivity preview = OrderFlowTest.preview();
        assertTrue(preview.findViewById(R.id.relative_reason).isShown());
        press(preview.findViewById(R.id.btn_pay));
        assertEquals("请输入超量原因", toast());
        ((EditText) preview.findViewById(R.id.edit_reason_purchase)).setText("新增生产线");
        sleep(250); // the preview drops a second pay tap within 200 ms
        OrderFlowTest.protocol(preview);
        // The typed reason is sent as excessReason with the placed order.
        assertEquals("新增生产线", placed().get("excessReason").getAsString());
    }

    /**
     * With a balance of 100.00 the order is still placed but not paid. The protocol screen tells
     * the user to top up, and it hands over to the new order's detail, where the order stays at
     * status 2.
     */
    @Test
    public void lowBalanceLeavesTheOrderToPayFromItsDetail() {
        stub("POST", "/stub/state", "{\"user\":{\"balance\":\"100.00\"}}");
        OrderProtocolActivity protocol = OrderFlowTest.protocol(OrderFlowTest.preview());
        assertEquals("账户余额不足，请充值后在订单详情中支付", toast());
        OrderDetailActivity d = started(protocol, OrderDetailActivity.class);
        waitForText(d, placed().get("sn").getAsString());
        assertEquals(2, placed().get("orderStatus").getAsInt());
    }

    /**
     * The block is applied after the preview has opened, so only the pay step's own check can
     * catch it. That check shows the blacklist toast and starts no screen.
     */
    @Test
    public void blockedStoreStopsTheOrderAtThePreview() {
        OrderPreviewActivity preview = OrderFlowTest.preview();
        stub("POST", "/stub/state?list=stores&field=id&value=2", "{\"blackStatus\":5}");
        press(preview.findViewById(R.id.btn_pay));
        tap(R.id.btn_sure);
        waitForToast("您已被该商家拉黑，无法下单");
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    /**
     * The user-protocol request is still in flight when the list is destroyed. RxJava's error
     * handler collects anything raised while its reply lands, and the list must stay empty. The
     * handler is reset in finally so that later tests get the default behaviour back.
     */
    @Test
    public void closedScreenDropsItsPendingReply() {
        List<Throwable> crashes = new ArrayList<>(); // on a phone these would end the app
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            OrderListActivity list = orders(R.id.me_tv_paying);
            press(row(list, 0).findViewById(R.id.order_item_btn_solid)); // the user-protocol check goes out
            controller.pause().stop().destroy();
            sleep(500);
            // The sleep lets the reply arrive, and the advance runs any tasks it posted, before
            // the crash list is read.
            advance(1000);
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** The server refuses the user-protocol check (maintenance: HTTP 403, no body) of a list's and a detail's action: a message, not a crash. */
    @Test
    public void refusedProtocolCheckIsReported() {
        List<Throwable> crashes = new ArrayList<>(); // on a phone these would end the app
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            OrderListActivity list = orders(R.id.me_tv_paying);
            OrderDetailActivity d = detail("DD20260003");
            stub("POST", "/stub/state", "{\"app\":{\"maintenance\":true}}");
            // Toasts are cleared before each press, so a non-null toast afterwards belongs to that
            // press alone.
            ShadowToast.reset();
            press(row(list, 0).findViewById(R.id.order_item_btn_solid)); // pay: the check goes out
            waitFor(() -> toast() != null || !crashes.isEmpty());
            ShadowToast.reset();
            press(d.findViewById(R.id.order_detail_btn_three_confirm_change));
            // Each wait ends on either outcome, a message or a crash, so the assertion below
            // reports the crash instead of timing out.
            waitFor(() -> toast() != null || !crashes.isEmpty());
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /**
     * Pays the first unpaid order from the list by SMS code. The dialog offers an SMS option
     * (btn_mid), then asks for the code, which the stub issued for the user's phone. Success sets
     * status 3, and the list of unpaid orders becomes empty.
     */
    @Test
    public void payBySmsCodeFromTheList() {
        OrderListActivity list = orders(R.id.me_tv_paying);
        press(row(list, 0).findViewById(R.id.order_item_btn_solid));
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("短信验证支付"));
        tap(R.id.btn_mid);
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("*验证码"));
        ((EditText) dialog().findViewById(R.id.et_input)).setText(stubData("/stub/sms-code?phone=13800138000"));
        tap(R.id.btn_sure);
        waitForToast("支付成功");
        assertEquals(3, order("DD20260002").get("orderStatus").getAsInt());
        waitFor(() -> list.findViewById(R.id.cart_empty_view).isShown());
    }

    /**
     * An image attachment opens a PhotoDialog. After the stub switches it to a PDF, the image view
     * is hidden and tapping the file name downloads it into the Cache folder under external files.
     */
    @Test
    public void changeAttachmentPreviewsAnImageOrDownloadsAFile() {
        login();
        OrderDetailActivity d = detail("DD20260003");
        press(d.findViewById(R.id.order_detail_iv_attachment));
        assertTrue(dialog().getClass().getSimpleName().equals("PhotoDialog") && dialog().isShowing());
        stub("POST", "/stub/state?list=orders&field=sn&value=DD20260003",
                "{\"orderChangeDetail\":{\"imageAttachment\":false,\"attachmentName\":\"change-1.pdf\",\"attachmentKey\":\"change-1.pdf\"}}");
        d = detail("DD20260003");
        File file = new File(d.getExternalFilesDir("Cache"), "change-1.pdf");
        // The cached file is deleted first, so a non-empty file afterwards can only come from this
        // download.
        file.delete();
        assertFalse(d.findViewById(R.id.order_detail_iv_attachment).isShown());
        press(d.findViewById(R.id.order_detail_tv_attachment_name));
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("附件下载成功，是否打开？"));
        assertTrue(file.length() > 0);
    }

    /**
     * Three copies of the first order, with new numbers and 2025 creation times, bring the list to
     * 12 orders. The first page loads 10, a pull-up at the end adds the other 2, and a pull-down
     * reloads just the first 10, showing DD20260002's new cancelled status in row 0.
     */
    @Test
    public void listPagesAndRefreshes() {
        login();
        JsonArray all = state().getAsJsonArray("orders");
        for (int i = 0; i < 3; i++) {
            JsonObject o = all.get(0).getAsJsonObject().deepCopy();
            o.addProperty("sn", "DD2025000" + i);
            o.addProperty("createTime", "2025-01-0" + (i + 1) + " 10:00:00");
            all.add(o);
        }
        // The extended array is written back as the whole orders list.
        stub("POST", "/stub/state", "{\"orders\":" + all + "}");
        OrderListActivity list = mine(R.id.me_tv_check_all_order);
        waitFor(() -> count(list) == 10);
        SmartRefreshLayout srl = list.findViewById(R.id.order_list_srlyt);
        srl.onNestedScroll(srl, 0, 0, 0, 50); // pull up at the end
        waitFor(() -> count(list) == 12);
        stub("POST", "/stub/state?list=orders&field=sn&value=DD20260002", "{\"orderStatus\":6}");
        srl.autoRefresh(); // pull down
        waitFor(() -> count(list) == 10 && "已取消".equals(text(row(list, 0), R.id.order_item_tv_status)));
    }

    /**
     * Gives DD20260002 a pay deadline 4 seconds away, then switches tabs and back so the unpaid
     * list reloads with it. The row then counts down from 0:00 to 0:04, and when time runs out the
     * pay button hides and the countdown text is cleared.
     */
    @Test
    public void payCountdownEndsAndTheListReloads() {
        OrderListActivity list = orders(R.id.me_tv_paying);
        stub("POST", "/stub/state?list=orders&field=sn&value=DD20260002", "{\"payDeadline\":" + (java.time.Instant.now().toEpochMilli() + 4000) + "}");
        TabLayout tabs = list.findViewById(R.id.order_list_tblyt);
        click(tabs.getTabAt(1).view);
        // The first switch lands on the 待审核 tab, and waiting for its row makes sure the later
        // switch back is a real reload.
        waitFor(() -> "待审核".equals(text(row(list, 0), R.id.order_item_tv_status)));
        click(tabs.getTabAt(2).view); // back to 待支付, with 4 s left
        waitFor(() -> "待支付".equals(text(row(list, 0), R.id.order_item_tv_status)));
        assertTrue(text(row(list, 0), R.id.order_item_tv_count_down).matches("剩余支付时间：0:0[0-4]"));
        assertTrue(row(list, 0).findViewById(R.id.order_item_btn_solid).isShown());
        waitFor(() -> !row(list, 0).findViewById(R.id.order_item_btn_solid).isShown());
        assertEquals("", text(row(list, 0), R.id.order_item_tv_count_down));
    }
}
