/*
 * Runs each order flow through the real screens. preview and protocol build a placed order from
 * the cart; the other tests start from an order list opened on the Mine tab. Screens are chained
 * with started, which waits for the next intent and builds that activity from it. started also
 * registers each order list, so OrderBase destroys it after the test. Dialog buttons are pressed
 * with tap and press, which first assert that the view is shown. Outcomes are read back from the
 * server state through order(sn) and placed(). The h2000dp qualifier gives a tall screen, so more
 * rows and controls are laid out at once for row() and isShown to find.
 */
package com.example.kunmingelectric.order;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.appeal.view.AppealActivity;
import com.example.kunmingelectric.ui.cart.CartActivity;
import com.example.kunmingelectric.ui.comment.CommentActivity;
import com.example.kunmingelectric.ui.comment.meal.CommentMealActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.order.view.ChangeRecordsActivity;
import com.example.kunmingelectric.ui.order.view.OrderDetailActivity;
import com.example.kunmingelectric.ui.order.view.OrderListActivity;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.ui.order.view.OrderProtocolActivity;
import com.example.kunmingelectric.ui.order.view.PayDepositActivity;
import com.example.kunmingelectric.ui.order.view.PayResultActivity;
import com.example.kunmingelectric.ui.order.view.PayStatusActivity;
import com.example.kunmingelectric.ui.order.view.RefundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test for each order flow, each from the screen that opens it. */
@Config(qualifiers = "h2000dp")
public class OrderFlowTest extends OrderBase {

    /** The cart's check-out (first row: cart 103, 云电稳价套餐 36000 kWh) opens the preview the server recorded. */
    static OrderPreviewActivity preview() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_main_cart);
        CartActivity cart = started(main, CartActivity.class);
        // The checkout control exists only after the cart content arrives, so the test waits for
        // it before tapping.
        waitFor(() -> cart.findViewById(R.id.cart_item_tv_checkout) != null);
        click(cart, R.id.cart_item_tv_checkout);
        // Checkout either starts the preview at once or first shows an excess notice dialog. The
        // wait accepts either outcome.
        waitFor(() -> pending(cart) != null || dialog().findViewById(R.id.iv_overshoot_top) != null);
        // pending is asked again: if still no intent has come, the dialog is the notice, and its
        // sure button lets the preview start.
        if (pending(cart) == null) tap(R.id.btn_sure); // the excess notice
        OrderPreviewActivity preview = started(cart, OrderPreviewActivity.class);
        // The title fills in after the preview's data loads. An empty title means the server reply
        // has not been applied yet.
        waitFor(() -> ((TextView) preview.findViewById(R.id.tv_title)).length() > 0);
        return preview;
    }

    /** Preview → confirm → protocol accepted and signed by SMS → the order is placed. */
    static OrderProtocolActivity protocol(OrderPreviewActivity preview) {
        // Confirming opens a dialog, and its sure button starts the protocol screen.
        press(preview.findViewById(R.id.btn_pay));
        tap(R.id.btn_sure);
        OrderProtocolActivity protocol = started(preview, OrderProtocolActivity.class);
        ((CheckBox) protocol.findViewById(R.id.order_protocol_cb_agree)).setChecked(true);
        // The agree box is ticked directly on the CheckBox before confirm leads on to the
        // signature dialog.
        press(protocol.findViewById(R.id.order_protocol_btn_confirm));
        signBySms(protocol);
        // The protocol screen finishes once signing has placed the order. Callers then take the
        // screen it started.
        waitFor(protocol::isFinishing);
        return protocol;
    }

    @Test
    public void previewShowsTheOrderItsPricesAndFees() {
        OrderPreviewActivity preview = preview();
        // The whole screen text is used as the assertion message, so a failure shows what was
        // displayed.
        String s = screen(preview);
        // The shown period must run from the month three months ahead to the month five months
        // ahead.
        assertTrue(s, s.contains("云电稳价套餐") && s.contains(monthFromNow(3) + "至" + monthFromNow(5)) && s.contains("36000.00") && s.contains("JJ001"));
        // Checks three amounts, where 72.00 and 100.00 add up to 172.00.
        assertTrue(s, s.contains("¥172.00") && s.contains("¥72.00") && s.contains("¥100.00"));
        assertFalse(preview.findViewById(R.id.relative_reason).isShown());
        press(preview.findViewById(R.id.tv_contact_service));
        // Contacting service starts the chat screen. pending also drops intents without a
        // component, such as permission requests.
        waitFor(() -> pending(preview) != null);
        assertEquals(102, shadowOf(preview).getNextStartedActivity().getLongExtra("companyId", 0)); // the chat screen
    }

    @Test
    public void protocolAcceptedPlacesTheOrderAndOffersPay() {
        OrderPreviewActivity preview = preview();
        OrderProtocolActivity protocol = protocol(preview);
        // The protocol is loaded into the WebView with loadDataWithBaseURL. The shadow keeps the
        // last data, so its title can be checked.
        assertTrue(shadowOf((android.webkit.WebView) protocol.findViewById(R.id.order_protocol_web)).getLastLoadDataWithBaseURL().data.contains("电力零售交易协议"));
        PayDepositActivity deposit = started(protocol, PayDepositActivity.class);
        // placed() takes the last order in the state, which is the one protocol() just created.
        // Its orderStatus is 2 before payment.
        String sn = placed().get("sn").getAsString();
        assertEquals(2, order(sn).get("orderStatus").getAsInt());
        assertTrue(screen(deposit).contains("订单编号：" + sn));
    }

    @Test
    public void qrSignatureIsPolledUntilSigned() {
        OrderListActivity list = orders(R.id.me_tv_delivering);
        View row = row(list, 0); // DD20260005, end applied
        // This order has an end applied, so its left button offers the withdrawal.
        assertEquals("撤回终止", text(row, R.id.order_item_btn_left));
        press(row.findViewById(R.id.order_item_btn_left));
        // After the confirmation, signByQr signs through /stub/sign, and the dialog's polling then
        // picks up the signed state.
        tap(R.id.btn_sure);
        signByQr(list);
        // isEnding drops to 0 once the withdrawal is stored, and the success toast follows.
        waitFor(() -> order("DD20260005").get("isEnding").getAsInt() == 0);
        waitForToast("操作成功");
    }

    @Test
    public void payDepositShowsTheResultAndOpensTheOrder() {
        // Places a fresh order through preview and protocol, then takes the deposit screen that
        // the protocol started.
        PayDepositActivity deposit = started(protocol(preview()), PayDepositActivity.class);
        press(deposit.findViewById(R.id.btn_pay));
        PayResultActivity result = started(deposit, PayResultActivity.class);
        // Paying moves the placed order's orderStatus from 2 to 3. The pay time shown must equal
        // the stored payTime.
        assertEquals(3, placed().get("orderStatus").getAsInt());
        // text() needs a root view, so the result screen's decor view is passed.
        assertEquals(placed().get("payTime").getAsString(), text(result.getWindow().getDecorView(), R.id.tv_pay_time));
        press(result.findViewById(R.id.btn_order_pay));
        OrderDetailActivity detail = started(result, OrderDetailActivity.class);
        waitForText(detail, "订单编号：" + placed().get("sn").getAsString());
        assertTrue(screen(detail).contains("交易成功"));
    }

    @Test
    public void payFromTheListPollsTheStatusUntilPaid() {
        OrderListActivity list = orders(R.id.me_tv_paying);
        // The solid button of the unpaid row opens a pay dialog. The wait requires the dialog to
        // be showing and to offer balance pay before sure is tapped.
        press(row(list, 0).findViewById(R.id.order_item_btn_solid));
        waitFor(() -> dialog() != null && dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains("余额支付"));
        tap(R.id.btn_sure);
        // The status screen polls until the order is paid, then starts the result screen and
        // finishes itself.
        PayStatusActivity status = started(list, PayStatusActivity.class);
        PayResultActivity result = started(status, PayResultActivity.class);
        assertTrue(status.isFinishing());
        assertEquals("DD20260002", text(result.getWindow().getDecorView(), R.id.tv_order_number));
        press(result.findViewById(R.id.btn_back_home));
        started(result, MainActivity.class);
        // Back home starts the main screen and finishes both the result screen and the order list.
        assertTrue(result.isFinishing() && list.isFinishing());
    }

    @Test
    public void myOrdersTabsAndCancel() {
        OrderListActivity list = orders(R.id.me_tv_paying);
        View row = row(list, 0);
        assertEquals("待支付", text(row, R.id.order_item_tv_status));
        // The unpaid row runs a pay countdown. These timers are why OrderBase destroys the lists
        // after each test.
        assertTrue(text(row, R.id.order_item_tv_count_down).startsWith("剩余支付时间"));
        press(row.findViewById(R.id.order_item_btn_left));
        tap(R.id.btn_sure);
        // Cancelling the only unpaid order empties this tab and sets the order's orderStatus to 6.
        waitFor(() -> list.findViewById(R.id.cart_empty_view).isShown());
        assertEquals(6, order("DD20260002").get("orderStatus").getAsInt());
        // Tab 0 lists 9 orders, with the cancelled one first and offering deletion. Deleting it
        // drops the count to 8 and sets isDeleted to 1.
        click(((TabLayout) list.findViewById(R.id.order_list_tblyt)).getTabAt(0).view);
        waitFor(() -> count(list) == 9);
        assertEquals("已取消", text(row(list, 0), R.id.order_item_tv_status));
        assertEquals("删除订单", text(row(list, 0), R.id.order_item_btn_left));
        press(row(list, 0).findViewById(R.id.order_item_btn_left));
        tap(R.id.btn_sure);
        waitFor(() -> count(list) == 8);
        assertEquals(1, order("DD20260002").get("isDeleted").getAsInt());
    }

    @Test
    public void commentChoosesTheStoreOrThePackage() {
        OrderListActivity list = orders(R.id.me_tv_delivery_done); // DD20260006
        press(row(list, 0).findViewById(R.id.order_item_btn_comment));
        // With the second choice picked, confirm opens the package comment. Without a choice, the
        // same confirm opens the store comment. Both receive orderId 1006.
        tap(R.id.tv_dialog_comment2);
        tap(R.id.btn_up_sure);
        assertEquals(1006, started(list, CommentMealActivity.class).getIntent().getIntExtra("orderId", 0));
        press(row(list, 0).findViewById(R.id.order_item_btn_comment));
        tap(R.id.btn_up_sure);
        assertEquals(1006, started(list, CommentActivity.class).getIntent().getIntExtra("orderId", 0));
    }

    @Test
    public void orderDetailConfirmsTheChange() {
        OrderListActivity list = orders(R.id.me_tv_delivery_success); // DD20260003, a change to confirm
        press(row(list, 0).findViewById(R.id.order_item_btn_solid));
        OrderDetailActivity detail = started(list, OrderDetailActivity.class);
        waitForText(detail, "订单编号：DD20260003");
        assertTrue(screen(detail).contains("售电公司申请调整2027年2-3月交易电量"));
        press(detail.findViewById(R.id.order_detail_btn_three_confirm_change));
        signBySms(detail);
        // Signing sets the change state to 2. The consult section then hides, and the
        // change-record link is shown.
        waitFor(() -> order("DD20260003").getAsJsonObject("orderChangeDetail").get("state").getAsInt() == 2);
        waitFor(() -> !detail.findViewById(R.id.order_detail_cl_consult_change).isShown());
        assertTrue(detail.findViewById(R.id.order_detail_tv_check_change_record).isShown());
        // Passes the detail's result code to the list, as returning from the detail would. The
        // list then reloads, and the row's solid button hides.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null); // back to the list
        waitFor(() -> !row(list, 0).findViewById(R.id.order_item_btn_solid).isShown());
    }

    @Test
    public void changeRecordsDownloadTheAttachment() {
        OrderListActivity list = orders(R.id.me_tv_delivering);
        press(row(list, 1).findViewById(R.id.order_item_ll_detail)); // DD20260004
        OrderDetailActivity detail = started(list, OrderDetailActivity.class);
        // The change-record link appears once the detail has loaded.
        waitForText(detail, "查看变更/终止记录");
        press(detail.findViewById(R.id.order_detail_tv_check_change_record));
        ChangeRecordsActivity records = started(detail, ChangeRecordsActivity.class);
        waitForText(records, "contract-change.pdf");
        assertTrue(screen(records).contains("双方协商调整12月电量"));
        File file = new File(records.getExternalFilesDir("Cache"), "contract-change.pdf");
        // Any copy left in the Cache folder is deleted first, so the size check proves that this
        // download wrote the file.
        file.delete();
        press(records.findViewById(R.id.change_record_tv_attachment_name));
        // When the download is done, a dialog offers to open the attachment.
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("附件下载成功，是否打开？"));
        assertTrue(file.length() > 0);
    }

    @Test
    public void refundDetailAndItsAppeal() {
        OrderListActivity list = orders(R.id.me_tv_delivery_done); // DD20260006, refunded
        press(row(list, 0).findViewById(R.id.order_item_btn_left));
        RefundActivity refund = started(list, RefundActivity.class);
        // The refund amount and the refund state must both be shown before the appeal button is
        // pressed.
        waitForText(refund, "108.00");
        waitForText(refund, "退款成功");
        press(refund.findViewById(R.id.refund_detail_btn_appeal));
        // The appeal screen receives the order number as the string extra sn.
        assertEquals("DD20260006", started(refund, AppealActivity.class).getIntent().getStringExtra("sn"));
    }
}
