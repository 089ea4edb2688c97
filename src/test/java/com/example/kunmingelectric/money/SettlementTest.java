/*
 * Checks the settlement screens: the hub opened from the Home shortcut, the two monthly lists it
 * leads to, and the detail reached through a notice link. Each test logs in, builds or opens its
 * first screen and moves on with open and next. It then checks list counts, shown text, or what
 * the app handed to Android: the date picker, DownloadManager requests and started intents.
 * hubNeedsAuthority replaces the user's authorities with stub before login, so that the session
 * login creates lacks the hub's authority.
 */
package com.example.kunmingelectric.money;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.message.view.PlatformNoticeActivity;
import com.example.kunmingelectric.ui.settlement.view.SettlementDetailActivity;
import com.example.kunmingelectric.ui.settlement.view.SettlementListActivity;
import com.example.kunmingelectric.ui.settlement.view.SettlementManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settlement hub, the monthly lists with PDF download, the detail from a notice. */
public class SettlementTest extends MineBase {

    /** Home → 缴纳结算 → 电网电费结算: the months up to last month, narrowed by a start month, and a row's PDF handed to the download manager. */
    @Test
    public void powerGridListAndPdf() {
        // main() clears the intents started during start-up, so the next intent found is the one
        // the tap started.
        login();
        MainActivity main = main();
        SettlementManageActivity hub = open(main, R.id.llyt_home_calculate, SettlementManageActivity.class);
        SettlementListActivity list = open(hub, R.id.settlement_management_tv_electric_fee, SettlementListActivity.class);
        // Waiting for the oldest month makes sure the list has loaded before the whole row text is
        // checked.
        waitForText(list, "2026-09");
        see(list, "筛选 | 2026-11 | 下载PDF | 2026-10 | 下载PDF | 2026-09");
        click(list, R.id.bill_ll_start_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 9 means October. From that start month the
        // list keeps two entries.
        picker.getDatePicker().updateDate(2026, 9, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> count(list, R.id.bill_rlv) == 2);
        // The write-storage permission is granted before the tap, so the download can be handed to
        // the download manager.
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the filter, row 1 is the earlier of the two months, and its PDF key must end the
        // request URI.
        click(row(list, R.id.bill_rlv, 1).findViewById(R.id.tv_settlement_download));
        DownloadManager dm = (DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        // The request's URI is read through its shadow, since DownloadManager.Request exposes no
        // getter for it.
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getUri().toString().endsWith("key=settlement-202610.pdf"));
    }

    /** The differences list narrowed by a difference status ticked in the filter popup. */
    @Test
    public void differencesFilter() {
        login();
        SettlementManageActivity hub = Robolectric.buildActivity(SettlementManageActivity.class).setup().get();
        SettlementListActivity list = open(hub, R.id.settlement_management_tv_balance, SettlementListActivity.class);
        // The differences list starts with two entries, and the popup filter then narrows it to
        // one.
        waitFor(() -> count(list, R.id.bill_rlv) == 2);
        click(list, R.id.bill_tv_choice);
        View popup = popup().getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.settlement_choice_group_diff).getVisibility());
        // Ticks the paid-difference status directly on the checkbox before confirm applies the
        // filter.
        popup.findViewById(R.id.settlement_choice_cb_diff_payed).performClick();
        click(popup.findViewById(R.id.settlement_choice_btn_confirm));
        waitFor(() -> count(list, R.id.bill_rlv) == 1);
        see(list, "2026-10 | 下载PDF");
    }

    /** The hub needs the authority 电费结算: without it the Home shortcut only says so. */
    @Test
    public void hubNeedsAuthority() {
        // Gives the user one authority other than 电费结算 before login, so the logged-in session
        // lacks access to the hub.
        stub("POST", "/stub/state", "{\"user\":{\"auths\":[\"我的订单\"]}}");
        login();
        MainActivity main = main();
        click(main, R.id.llyt_home_calculate);
        // No activity was started: the tap only shows the permission toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您没有该功能的权限", toast());
    }

    /** In the service notices (系统通知), a notice's settlement number opens the settlement's detail. */
    @Test
    public void detailFromNotice() {
        login();
        // Building the notice screen with type 2 skips the message centre. Row 2 is the notice
        // that carries a settlement number.
        PlatformNoticeActivity notices = Robolectric.buildActivity(PlatformNoticeActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        waitForText(notices, "结算单已生成");
        tapLink(row(notices, R.id.recycler_notice, 2));
        SettlementDetailActivity detail = next(notices, SettlementDetailActivity.class);
        // Waiting for the status text makes sure the detail has loaded before its fields are
        // checked.
        waitForText(detail, "支付中");
        see(detail, "DD20260004 | 结算月份 | 2026-11");
        see(detail, "31250 | 电网电费(元) | 11562.5 | 节省金额(元) | 240.0 | 去支付");
    }
}
