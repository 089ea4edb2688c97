/*
 * Drives the appeal screens against the test server. Each test logs in through the helpers, taps
 * and types as a user would, and then checks both the screens and the server state read back
 * through state(). The server is reset before each test, so counts such as the two seeded appeals,
 * and file indices in upload order, start fresh every time. Most steps wait on the main looper,
 * because replies and picture results arrive from other threads.
 */
package com.example.kunmingelectric.appeal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.appeal.view.AppealActivity;
import com.example.kunmingelectric.ui.appeal.view.AppealDetailActivity;
import com.example.kunmingelectric.ui.appeal.view.AppealListActivity;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.order.view.OrderDetailActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** File an appeal, the appeal list, the appeal detail. */
public class AppealTest extends AreaTest {

    /** From an order's detail, the appeal with a problem type, text, the user's phone and a picture. */
    @Test
    public void fileAppealWithPicture() {
        OrderDetailActivity order = order("DD20260004");
        AppealActivity appeal = open(order, R.id.order_detail_btn_three_complaint, AppealActivity.class);
        waitForText(appeal, "峰谷联动套餐");
        // The screen fills in the phone field after setup, so the test waits for the expected
        // number instead of reading the field at once.
        waitFor(() -> "13800138000".equals(((EditText) appeal.findViewById(R.id.appeal_et_phone)).getText().toString()));
        choose(appeal, R.id.appeal_problem, "结算金额有误");
        type(appeal, R.id.appeal_et_describe_problem, "12月电量未按变更执行");
        pick(appeal, 1);
        // The grid count changes only once the picked picture has been processed and handed back
        // to the main looper, so the test waits before submitting.
        waitFor(() -> shown(appeal, R.id.appeal_rlv) == 1);
        click(appeal, R.id.appeal_btn_submit);
        waitFor(appeal::isFinishing);
        assertEquals("提交申诉成功", toast());
        // The appeal screen starts the appeal list as it finishes; next() fails if it started
        // anything else.
        AppealListActivity list = next(appeal, AppealListActivity.class);
        JsonArray appeals = list("appeals");
        // The new appeal is the last entry of the server's list. The server stores the problem
        // chosen above as appealType 2.
        JsonObject filed = appeals.get(appeals.size() - 1).getAsJsonObject();
        assertEquals("DD20260004", filed.get("sn").getAsString());
        assertEquals(2, filed.get("appealType").getAsInt());
        assertEquals(1, filed.getAsJsonArray("appealImages").size());
        // The list must show the id the server gave the new appeal, which proves the list loaded
        // after the appeal was stored.
        waitForText(list, filed.get("appealId").getAsString());
    }

    /** Appeal form rules: each empty field and a wrong phone are refused in form order; a double tap files once. */
    @Test
    public void appealFormChecks() {
        OrderDetailActivity order = order("DD20260004");
        AppealActivity appeal = open(order, R.id.order_detail_btn_three_complaint, AppealActivity.class);
        waitFor(() -> ((EditText) appeal.findViewById(R.id.appeal_et_phone)).length() > 0);
        // With the phone already filled in, the first refusal is for the missing problem and the
        // next for the missing description. Each check runs in form order and stops at the first
        // failure.
        click(appeal, R.id.appeal_btn_submit);
        assertEquals("请选择投诉问题", toast());
        choose(appeal, R.id.appeal_problem, "其他问题");
        click(appeal, R.id.appeal_btn_submit);
        assertEquals("描述说明不能为空", toast());
        type(appeal, R.id.appeal_et_describe_problem, "合同履约费计算有误");
        // Each bad phone is typed over the filled-in one. The empty value gets the empty-phone
        // toast; the other two, one with a non-digit character and one with ten digits, get the
        // wrong-number toast.
        for (String phone : new String[]{"", "19|12345678", "1381234567"}) {
            type(appeal, R.id.appeal_et_phone, phone);
            click(appeal, R.id.appeal_btn_submit);
            assertEquals(phone.isEmpty() ? "手机号不能为空" : "请输入正确的手机号码", toast());
        }
        // None of the refused submits reached the server, which still holds only its two seeded
        // appeals.
        assertEquals(2, list("appeals").size());
        type(appeal, R.id.appeal_et_phone, "19912345678");
        click(appeal, R.id.appeal_btn_submit);
        // click() advances the clock and resets ClickUtil's last tap, but this bare performClick
        // does neither. It therefore lands inside ClickUtil's real-time window as a true double
        // tap.
        appeal.findViewById(R.id.appeal_btn_submit).performClick();
        waitFor(appeal::isFinishing);
        // Gives a second request, if one was sent, time to reach the server. Exactly three appeals
        // afterwards means the double tap filed only once.
        settle();
        JsonArray appeals = list("appeals");
        assertEquals(3, appeals.size());
        assertEquals("19912345678", appeals.get(2).getAsJsonObject().get("appealPhone").getAsString());
    }

    /** Appeal form rule: at most three pictures (the add tile hides at three); delete and replace keep each picture's key. */
    @Test
    public void appealPictureLimit() {
        OrderDetailActivity order = order("DD20260004");
        AppealActivity appeal = open(order, R.id.order_detail_btn_three_complaint, AppealActivity.class);
        View footer = appeal.findViewById(R.id.fl_upload_footer);
        // Three picks fill the grid one at a time, and each waits for its picture so the next pick
        // sees the updated count. The copy into a new local is needed because the lambda can only
        // capture an effectively final variable.
        for (int n = 1; n <= 3; n++) {
            pick(appeal, 1);
            int shown = n;
            waitFor(() -> shown(appeal, R.id.appeal_rlv) == shown);
        }
        // At three pictures the add tile is hidden; it comes back once a picture is deleted.
        assertEquals(View.GONE, footer.getVisibility());
        tapRow(appeal, R.id.appeal_rlv, 0, R.id.iv_delete);
        assertEquals(2, shown(appeal, R.id.appeal_rlv));
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Tapping a picture rather than the add tile starts the picker to replace that picture,
        // and that request must not allow multiple selection.
        tapRow(appeal, R.id.appeal_rlv, 1, R.id.iv_upload);
        String before = item(appeal, 1);
        assertFalse(answer(appeal, 1).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        waitFor(() -> !before.equals(item(appeal, 1)));
        choose(appeal, R.id.appeal_problem, "其他问题");
        type(appeal, R.id.appeal_et_describe_problem, "凭证见图");
        waitFor(() -> ((EditText) appeal.findViewById(R.id.appeal_et_phone)).length() > 0);
        click(appeal, R.id.appeal_btn_submit);
        waitFor(appeal::isFinishing);
        // Worked example: the three uploads are files 0, 1 and 2. Deleting row 0 drops file 0 and
        // leaves files 1 and 2. Replacing row 1 uploads file 3 in place of file 2, so the appeal's
        // images end with the keys of files 1 and 3, in row order.
        JsonArray files = list("files"), appeals = list("appeals");
        JsonArray images = appeals.get(2).getAsJsonObject().getAsJsonArray("appealImages");
        assertEquals(2, images.size());
        assertTrue(images.get(0).getAsString().endsWith(key(files, 1)));
        assertTrue(images.get(1).getAsString().endsWith(key(files, 3)));
    }

    /** Appeal form rule: a picture tapped while an added one still uploads keeps its place; the added one is appended. */
    @Test
    public void appealPictureTappedDuringUpload() {
        OrderDetailActivity order = order("DD20260004");
        AppealActivity appeal = open(order, R.id.order_detail_btn_three_complaint, AppealActivity.class);
        pick(appeal, 1);
        waitFor(() -> shown(appeal, R.id.appeal_rlv) == 1);
        String first = item(appeal, 0);
        int files = list("files").size();
        pick(appeal, 1);
        // tapped at once, before the main looper hands on the second picture's compress and upload results
        ((RecyclerView) appeal.findViewById(R.id.appeal_rlv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_upload).performClick();
        // The new file on the server shows the second picture was uploaded; settle() then lets its
        // result reach the grid.
        waitFor(() -> list("files").size() > files);
        settle();
        assertEquals(2, shown(appeal, R.id.appeal_rlv));
        // There are two rows, with the first picture still at row 0: the tapped picture kept its
        // place and the added one came after it.
        assertEquals(first, item(appeal, 0));
    }

    /** The appeal list from the Mine tab, its status tabs, and revoking a pending appeal. */
    @Test
    public void appealListTabsAndRevoke() {
        AppealListActivity list = open(mine(), R.id.me_tv_appeal, AppealListActivity.class);
        waitForText(list, "SS700002");
        assertTrue(screen(list).contains("SS700001"));
        tapRow(list, R.id.appeal_list_rlv, 0, R.id.appeal_item_tv_store_name);
        // Row 0's store name opens that store with the row's storeId, which is 2 in the seeded
        // data.
        assertEquals(2, started(list, StoreActivity.class).getIntExtra("storeId", 0));
        ((TabLayout) list.findViewById(R.id.appeal_list_tl)).getTabAt(1).select();
        // After tab 1 is selected, the list reloads without SS700002 but still with SS700001.
        waitFor(() -> !screen(list).contains("SS700002"));
        assertTrue(screen(list).contains("SS700001"));
        tapRow(list, R.id.appeal_list_rlv, 0, R.id.appeal_item_btn_revoke);
        waitFor(() -> list.findViewById(R.id.cart_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("撤回成功", toast());
        // Revoking the only row leaves the tab empty, and the server now records status 3 for
        // SS700001.
        assertEquals(3, item("appeals", "appealId", "SS700001").get("appealStatus").getAsInt());
    }

    /** Appeal list rule: pages of ten; after a revoke in the detail the list starts again at page 1 and still pages on. */
    @Test
    public void appealListPagesAfterDetailRevoke() {
        JsonArray appeals = list("appeals");
        // Twelve copies of the first seeded appeal are added, each with its own id, an appealId
        // from SS800010 to SS800021 and a createTime that grows with n. With the two seeded
        // appeals, the server then holds 14.
        for (int n = 0; n < 12; n++) {
            JsonObject a = appeals.get(0).getAsJsonObject().deepCopy();
            a.addProperty("id", 200 + n);
            a.addProperty("appealId", "SS8000" + (10 + n));
            a.addProperty("createTime", "2026-12-" + (10 + n) + " 10:00:00");
            appeals.add(a);
        }
        JsonObject body = new JsonObject();
        body.add("appeals", appeals);
        stub("POST", "/stub/state", body.toString());
        AppealListActivity list = open(mine(), R.id.me_tv_appeal, AppealListActivity.class);
        waitFor(() -> shown(list, R.id.appeal_list_rlv) == 10);
        pullUp(list);
        // Worked paging: the first page shows 10 of the 14, and the pull up fetches page 2 with
        // the remaining 4, giving 14.
        waitFor(() -> shown(list, R.id.appeal_list_rlv) == 14);
        tapRow(list, R.id.appeal_list_rlv, 0, R.id.appeal_item_view_info);
        // The start intent is peeked before next() consumes it, because receiveResult needs that
        // same intent to route the detail's result back to the list.
        Intent started = shadowOf(list).peekNextStartedActivity();
        AppealDetailActivity detail = next(list, AppealDetailActivity.class);
        // The test expects row 0 to be SS800021, the copy added last.
        waitForText(detail, "SS800021");
        click(detail, R.id.appeal_detail_btn_revoke);
        waitFor(detail::isFinishing);
        // Robolectric does not pass the finished detail's result back by itself, so it is
        // delivered here by hand.
        shadowOf(list).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The result makes the list reload from page 1, with 10 rows again. The later pull up
        // still reaching 14 shows the page counter was reset, since a revoke changes an appeal's
        // status and not the count.
        waitFor(() -> shown(list, R.id.appeal_list_rlv) == 10);
        pullUp(list);
        waitFor(() -> shown(list, R.id.appeal_list_rlv) == 14);
    }

    /** The detail of a pending appeal from the list: progress, problem, text, picture; revoke. */
    @Test
    public void appealDetailAndRevoke() {
        AppealListActivity list = open(mine(), R.id.me_tv_appeal, AppealListActivity.class);
        waitForText(list, "SS700001");
        tapRow(list, R.id.appeal_list_rlv, 0, R.id.appeal_item_view_info);
        AppealDetailActivity detail = next(list, AppealDetailActivity.class);
        for (String s : new String[]{"6月结算电量与实际不符", "待处理", "交割电量有误", "绿电优选套餐"}) see(detail, s);
        // The voucher area holds one child for the pending appeal's one picture.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.appeal_detail_ll_voucher)).getChildCount());
        click(detail, R.id.appeal_detail_btn_revoke);
        waitFor(detail::isFinishing);
        // RESULT_OK is what the list receives after a revoke in the detail, as the paging test
        // above relies on.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(3, item("appeals", "appealId", "SS700001").get("appealStatus").getAsInt());
    }

    /** Appeal detail branches: a processed appeal shows its result and no revoke; contact, dial and the package link. */
    @Test
    public void processedAppealDetailAndLinks() {
        login();
        // The detail is opened directly from an intent carrying the appealId, without going
        // through the list.
        AppealDetailActivity detail = Robolectric.buildActivity(AppealDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppealDetailActivity.class).putExtra("appealId", "SS700002")).setup().get();
        for (String s : new String[]{"退还履约保证金", "已处理", "售电公司已确认，保证金将于结算后退还", "凭证: -"}) see(detail, s);
        List<String> drawn = new ArrayList<>();
        View progress = detail.findViewById(R.id.appeal_detail_pv);
        // A Canvas subclass records every drawText call of the progress view, so the texts it
        // paints can be checked without reading pixels.
        progress.draw(new Canvas(Bitmap.createBitmap(progress.getWidth(), progress.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // The first ten characters of the server's updateTime must be among the texts the progress
        // view draws.
        String finished = item("appeals", "appealId", "SS700002").get("updateTime").getAsString().substring(0, 10);
        assertTrue(drawn.toString(), drawn.contains(finished));
        assertEquals(View.GONE, detail.findViewById(R.id.appeal_detail_btn_revoke).getVisibility());
        click(detail, R.id.appeal_detail_tv_contact);
        // The contact link opens the chat with the appeal's company id, 101 here.
        assertEquals(101, started(detail, ChatActivity.class).getLongExtra("companyId", 0));
        click(detail, R.id.appeal_detail_tv_dial);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // The dial link asks in a dialog first; only after confirming is an intent with a tel:
        // data URI started.
        assertEquals("tel:0871-12345678", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, R.id.appeal_detail_tv_product_name);
        started(detail, MealDetailActivity.class);
        // The query-string form of /stub/state patches one record: store 1 gets blackStatus 5,
        // after which tapping the product picture shows a toast.
        stub("POST", "/stub/state?list=stores&field=id&value=1", "{\"blackStatus\":5}");
        click(detail, R.id.appeal_detail_iv_product);
        waitFor(() -> "该商家已失效".equals(toast()));
    }

    /**
     * The storage key of file i in the server's files list; an appeal's image entries end with
     * this key.
     */
    private static String key(JsonArray files, int i) {
        return files.get(i).getAsJsonObject().get("key").getAsString();
    }
}
