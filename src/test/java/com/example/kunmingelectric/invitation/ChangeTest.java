/*
 * Tests the package-change list and detail screens, both opened from the Mine tab through
 * InvitationTest's helpers. Assertions read the server's converts records after each action and
 * the intents the screens start. Stubs to the state endpoint replace the seeded records or the
 * user before a screen opens.
 */
package com.example.kunmingelectric.invitation;

import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.change.detail.ChangeDetailActivity;
import com.example.kunmingelectric.ui.change.list.ChangeListActivity;
import com.example.kunmingelectric.ui.comment.mealold.CommentOldMealActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.example.kunmingelectric.invitation.InvitationTest.confirm;
import static com.example.kunmingelectric.invitation.InvitationTest.fromMine;
import static com.example.kunmingelectric.invitation.InvitationTest.row;
import static com.example.kunmingelectric.invitation.InvitationTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Package changes: the list by status and a change's detail. */
public class ChangeTest extends AppTest {

    static JsonObject convert(int i) {
        // Reads fresh server state on each call, so waits can poll a record until an action
        // changes it.
        return state().getAsJsonArray("converts").get(i).getAsJsonObject();
    }

    @Test
    public void listEndsAChangeAndOpensTheComment() {
        ChangeListActivity list = fromMine(R.id.me_tv_change, ChangeListActivity.class);
        waitForText(list, "终止待确认");
        click(row(list, R.id.rv_change_list, "终止待确认").findViewById(R.id.tv_item_change_comment));
        // The comment button passes the change's id string as storeId to the comment screen.
        assertEquals("ZH2026002", InvitationTest.started(list, CommentOldMealActivity.class).getStringExtra("storeId"));
        click(row(list, R.id.rv_change_list, "终止待确认").findViewById(R.id.tv_item_change_confirm));
        confirm();
        // Confirming the end sets applyEndStatus to 3 on the second record.
        waitFor(() -> convert(1).get("applyEndStatus").getAsInt() == 3);
        waitForText(list, "成功终止");
        ((TabLayout) list.findViewById(R.id.tl_change_list)).getTabAt(7).select();   // 已终止
        // Only the change just ended lists under that tab.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv_change_list)).getAdapter().getItemCount() == 1);
    }

    /** Twelve changes: the list shows ten, and the other two below them once scrolled to the end. */
    @Test
    public void listLoadsTheNextPageBelowTheFirst() {
        JsonArray l = new JsonArray();
        // i from 10 to 21 gives twelve copies of record 0, whose id and apply day end in i.
        for (int i = 10; i < 22; i++) {
            JsonObject c = convert(0).deepCopy();
            c.addProperty("retailRlatId", "ZH20260" + i);
            c.addProperty("applyDate", "2026-11-" + i);
            l.add(c);
        }
        // Replaces all changes on the server before the list opens.
        stub("POST", "/stub/state", "{\"converts\":" + l + "}");
        ChangeListActivity list = fromMine(R.id.me_tv_change, ChangeListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_change_list);
        // The first page holds ten.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // A scroll far past the end reaches the last row, which loads the next page.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollBy(0, 100000);
        // A condition that is always true just lets pending work and layout run once.
        waitFor(() -> true);
        assertTrue(texts(rv).toString().contains("2026-11-10"));   // the last row, shown at the end
    }

    static ChangeDetailActivity openDetail() {
        ChangeListActivity list = fromMine(R.id.me_tv_change, ChangeListActivity.class);
        // Waits for the row by its apply date, then taps its content layout.
        waitForText(list, "2026-12-08");
        click(row(list, R.id.rv_change_list, "2026-12-08").findViewById(R.id.clyt_change_item));
        ChangeDetailActivity d = next(list, ChangeDetailActivity.class);
        waitForText(d, "昆明云电能源服务有限公司");
        return d;
    }

    @Test
    public void detailTabsAndConfirmIntoThePreview() {
        ChangeDetailActivity d = openDetail();
        View bottom = d.findViewById(R.id.llyt_change_detail_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());   // awaiting the user's answer
        waitForText(d, "转换套餐-云电稳价");
        ViewPager vp = d.findViewById(R.id.uvp_change_detail);
        vp.setCurrentItem(3);
        waitForText(d, "转换套餐-滇能");   // the history tab
        // The bottom bar hides on the history tab.
        assertEquals(View.GONE, bottom.getVisibility());
        vp.setCurrentItem(0);
        click(d, R.id.tv_change_detail_company);
        // The company line opens the store as an int extra, 2 here.
        assertEquals(2, InvitationTest.started(d, StoreActivity.class).getIntExtra("storeId", 0));
        click(d, R.id.btn_change_detail_done);
        confirm();
        waitFor(d::isFinishing);
        assertEquals(InvitationTest.previewSn(), InvitationTest.started(d, OrderPreviewActivity.class).getStringExtra("preview_sn"));
        // Confirming asks the server for a preview of ZH2026001, whose sn the started preview
        // screen carries.
        assertEquals("ZH2026001", state().getAsJsonArray("previews").get(0).getAsJsonObject().get("retailRlatId").getAsString());
    }

    /** A blacklisted user cannot confirm; rejecting ends the change and closes the screen. */
    @Test
    public void blockedConfirmAndReject() {
        // A user with black set is blacklisted.
        stub("POST", "/stub/state", "{\"user\":{\"black\":5}}");
        ChangeDetailActivity d = openDetail();
        click(d, R.id.btn_change_detail_done);
        confirm();
        waitFor(() -> d.getString(R.string.login_black_tip).equals(toast()));
        // No preview was made for the blocked confirm.
        assertEquals(0, state().getAsJsonArray("previews").size());
        click(d, R.id.btn_change_detail_refuse);
        confirm();
        waitFor(d::isFinishing);
        assertEquals("拒绝成功", toast());
        // Rejecting sets convertStatus to 4 on the first record.
        assertEquals(4, convert(0).get("convertStatus").getAsInt());
    }

    /** A detail that failed to load: a tap on the company line opens nothing (and does not crash). */
    @Test
    public void companyTapAfterAFailedDetail() {
        login();
        // 999 matches no change, so loading fails and a toast is shown.
        ChangeDetailActivity d = Robolectric.buildActivity(ChangeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeDetailActivity.class).putExtra("MEAL_ID", 999)).setup().get();
        waitFor(() -> toast() != null);
        click(d, R.id.tv_change_detail_company);
        // Nothing was started by the tap.
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
