package com.example.kunmingelectric.money;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.example.common.widget.DialogHelper;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.VoucherDialog;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.me.view.ActivityFundInfo;
import com.example.kunmingelectric.ui.me.view.BalanceActivity;
import com.example.kunmingelectric.ui.me.view.BillDetailActivity;
import com.example.kunmingelectric.ui.me.view.BillListActivity;
import com.example.kunmingelectric.ui.money.manage.AccountManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The income/outcome hub, balance, bills, bill detail with receipts, bank signing account. */
public class FundTest extends MineBase {

    /** Mine → 收支明细 → 余额 shows the account and the server's balance. */
    @Test
    public void balance() {
        MainActivity main = mine();
        ActivityFundInfo hub = open(main, R.id.me_tv_income_outcome_info, ActivityFundInfo.class);
        see(hub, "收支明细");
        BalanceActivity balance = open(hub, R.id.fund_info_tv_balance, BalanceActivity.class);
        waitForText(balance, "¥200000.00");
        see(balance, "km_user01");
    }

    /** The bill list, narrowed by a start month from the picker, then by type in the filter popup. */
    @Test
    public void billList() {
        login();
        ActivityFundInfo hub = Robolectric.buildActivity(ActivityFundInfo.class).setup().get();
        BillListActivity bills = open(hub, R.id.fund_info_tv_bill, BillListActivity.class);
        waitFor(() -> count(bills, R.id.bill_rlv) == 4);
        click(bills, R.id.bill_ll_start_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2026, 8, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> count(bills, R.id.bill_rlv) == 3);
        assertEquals("2026-09", ((TextView) bills.findViewById(R.id.bill_tv_start_date)).getText().toString());
        click(bills, R.id.bill_tv_choice);
        View popup = popup().getContentView();
        popup.findViewById(R.id.bill_cb_service_fee_advance_payment).performClick();
        click(popup.findViewById(R.id.bill_btn_confirm));
        waitFor(() -> count(bills, R.id.bill_rlv) == 1);
        see(bills, "服务费预付 | 2026-10-15 11:00:00 | -500.0");
        // a box ticked after confirm, the popup closed unconfirmed: the next load keeps the confirmed filter
        click(bills, R.id.bill_tv_choice);
        popup.findViewById(R.id.bill_cb_deposit_advance_payment).performClick();
        click(bills, R.id.bill_tv_choice);
        click(bills, R.id.bill_ll_start_date);
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !DialogHelper.getLoadingDialog().isShowing());
        assertEquals(1, count(bills, R.id.bill_rlv));
    }

    /** A refund bill's detail (an incoming amount), and its receipt images saved to the gallery, then the notice. */
    @Test
    public void billDetailAndReceipt() {
        login();
        String dl = SERVER.getBaseUrl() + "/base/xhr/file/download/single?key=";
        stub("POST", "/stub/state?list=bills&field=flowSn&value=LS500001", "{\"voucherUrls\":[\"" + dl + "v1.png\",\"" + dl + "v2.png\"]}");
        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class).setup().get();
        click(row(bills, R.id.bill_rlv, 2));
        BillDetailActivity detail = next(bills, BillDetailActivity.class);
        see(detail, "+200000.0 | 服务费退还");
        // The receipt list arrives after the screen opens; until then the button says there is none.
        waitFor(() -> { click(detail, R.id.bill_detail_tv_receipt); return ShadowDialog.getLatestDialog() instanceof VoucherDialog; });
        Dialog voucher = ShadowDialog.getLatestDialog();
        click(voucher.findViewById(R.id.dialog_voucher_btn_download));
        waitFor(() -> "下载完成，请到相册查看".equals(toast()));
        assertEquals(2, shadowOf(detail.getContentResolver()).getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(detail.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    /** 收支明细 → 账户管理 shows the signed bank account (loading shown as progress, not as a toast). */
    @Test
    public void signedAccount() {
        login();
        ShadowToast.reset();
        ActivityFundInfo hub = Robolectric.buildActivity(ActivityFundInfo.class).setup().get();
        AccountManageActivity account = open(hub, R.id.fund_info_tv_manage, AccountManageActivity.class);
        waitForText(account, "5300 1234 5678 0001");
        see(account, "昆明北京路支行");
        assertEquals(View.GONE, account.findViewById(R.id.llyt_account_manage_empty).getVisibility());
        assertNull(toast());
    }

    /** Not signed: the failed state with its reason in place of the details. */
    @Test
    public void signingFailed() {
        stub("POST", "/stub/state", "{\"user\":{\"signStatus\":4,\"signDetail\":{\"signFailedReason\":\"户名与证件不符\"}}}");
        login();
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        waitForText(account, "签约失败：户名与证件不符");
        assertEquals(View.VISIBLE, account.findViewById(R.id.llyt_account_manage_empty).getVisibility());
    }
}
