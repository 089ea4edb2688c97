package com.example.kunmingelectric.invitation;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.common.bean.response.invitation.InvitationBean;
import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationDetailActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitations: the list and an invitation's detail; helpers for the area's tests. */
public class InvitationTest extends AppTest {

    /** Logs in, opens the Mine tab and taps the entry with the given id; returns the screen it opens. */
    static <T extends Activity> T fromMine(int id, Class<T> type) {
        login();
        MainActivity main = StartInvitationTest.home();
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(2).select();
        waitForText(main, "km_user01");
        click(main, id);
        return next(main, type);
    }

    /** The text of the last toast (ToastUtil shows its own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The shown row of the list that holds the text. */
    static View row(Activity a, int list, String text) {
        return row((RecyclerView) a.findViewById(list), text);
    }

    static View row(RecyclerView rv, String text) {
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            waitFor(() -> true);
            for (int i = 0; i < rv.getChildCount(); i++)
                if (texts(rv.getChildAt(i)).toString().contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    /** The order preview the server recorded last. */
    static String previewSn() {
        JsonArray l = state().getAsJsonArray("previews");
        return l.get(l.size() - 1).getAsJsonObject().get("previewOrderSn").getAsString();
    }

    static JsonObject invitation(int i) {
        return state().getAsJsonArray("invitations").get(i).getAsJsonObject();
    }

    /**
     * The screen the given one started, by its intent only: not built, so none of its requests is still
     * under way when the test ends.
     */
    static Intent started(Activity from, Class<?> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    /** The Mine tab's entry lists public and personal invitations; a row's 撤回 withdraws it. */
    @Test
    public void listShowsInvitationsAndWithdraws() {
        InvitationActivity list = fromMine(R.id.me_tv_invitation, InvitationActivity.class);
        waitForText(list, "YQ300005");
        String s = screen(list);
        assertTrue(s.contains("YQ300002") && !s.contains("YQ300004"));   // types 1 and 2 by default; 3 is off
        click(row(list, R.id.invitation_rlv, "YQ300005").findViewById(R.id.invitation_btn_rollBack));
        confirm();
        waitFor(() -> invitation(4).get("clientInvitationStatus").getAsInt() == 5);
        waitFor(() -> "撤回成功".equals(toast()));
        waitFor(() -> texts(row(list, R.id.invitation_rlv, "YQ300005")).contains("已失效"));   // reloaded
    }

    /** A reply that holds no list ends the pull-to-refresh and keeps the rows shown. */
    @Test
    public void aReplyWithoutAListEndsTheRefresh() {
        InvitationActivity list = fromMine(R.id.me_tv_invitation, InvitationActivity.class);
        waitForText(list, "YQ300005");
        SmartRefreshLayout srl = list.findViewById(R.id.invitation_smrlyt);
        srl.setRefreshing(true);
        list.getInvitationListSuccess(new Gson().fromJson("{}", InvitationBean.class));
        assertFalse(srl.isRefreshing());
        assertTrue(screen(list).contains("YQ300005"));
    }

    /** Terms and every invited store; reject one store's offer, check out another's into the order preview. */
    @Test
    public void detailShowsStoresRejectsAndChecksOut() {
        InvitationActivity list = fromMine(R.id.me_tv_invitation, InvitationActivity.class);
        waitForText(list, "YQ300005");
        click(row(list, R.id.invitation_rlv, "YQ300001"));
        InvitationDetailActivity d = next(list, InvitationDetailActivity.class);
        for (String s : new String[]{"昆明云电能源服务有限公司", "2027年上半年用电需求", "春城绿电售电有限公司"}) see(d, s);
        click(row(d, R.id.invitation_detail_rlv, "昆明云电能源服务有限公司").findViewById(R.id.invitation_detail_btn_reject));
        confirm();
        waitFor(() -> invitation(0).getAsJsonArray("invitationJoinCompanyVOList").get(1).getAsJsonObject().get("invitationStatus").getAsInt() == 4);
        waitFor(() -> texts(row(d, R.id.invitation_detail_rlv, "昆明云电能源服务有限公司")).contains("已失效"));
        click(row(d, R.id.invitation_detail_rlv, "云南滇能售电有限公司").findViewById(R.id.invitation_detail_btn_checkout));
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("超过套餐限购量"));   // 600000 kWh > 500000
        confirm();
        assertEquals(previewSn(), started(d, OrderPreviewActivity.class).getStringExtra("preview_sn"));
    }

    /** A public invitation's stores by tab (responded first); open a store, contact it, reject under 全部, withdraw. */
    @Test
    public void publicDetailTabsStoreContactAndWithdraw() {
        stub("POST", "/stub/state?list=invitations&field=invitationNo&value=YQ300002", "{\"invitationJoinCompanyVOList\":["
                + "{\"companyId\":101,\"invitationStatus\":2,\"productId\":21},{\"companyId\":102,\"invitationStatus\":5,\"productId\":0}]}");
        InvitationActivity list = fromMine(R.id.me_tv_invitation, InvitationActivity.class);
        waitForText(list, "YQ300002");
        click(row(list, R.id.invitation_rlv, "YQ300002"));
        InvitationDetailActivity d = next(list, InvitationDetailActivity.class);
        waitForText(d, "云南滇能售电有限公司");   // opens on the responded stores
        assertFalse(screen(d).contains("昆明云电能源服务有限公司"));
        TabLayout tabs = d.findViewById(R.id.invitation_detail_tab_layout);
        assertEquals("已响应商家", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        tabs.getTabAt(2).select();
        waitForText(d, "昆明云电能源服务有限公司");
        click(d.findViewById(R.id.invitation_detail_tv_join_company));
        assertEquals(2, started(d, StoreActivity.class).getIntExtra("storeId", 0));
        click(d.findViewById(R.id.invitation_detail_tv_contact_owner));
        started(d, ChatActivity.class);
        tabs.getTabAt(0).select();
        click(row(d, R.id.invitation_detail_rlv, "云南滇能售电有限公司").findViewById(R.id.invitation_detail_btn_reject));
        confirm();
        waitFor(() -> texts(row(d, R.id.invitation_detail_rlv, "云南滇能售电有限公司")).contains("已失效"));   // reloaded, still all stores
        click(d, R.id.invitation_detail_btn_rollBack);
        confirm();
        waitFor(d::isFinishing);
        assertEquals(5, invitation(1).get("clientInvitationStatus").getAsInt());
    }
}
