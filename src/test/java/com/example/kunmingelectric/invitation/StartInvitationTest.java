package com.example.kunmingelectric.invitation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import android.view.View;
import android.widget.RadioButton;

import com.example.common.base.BaseBundle;
import com.example.common.bean.request.StartInviteDto;
import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.StartInviteDialog;
import com.example.kunmingelectric.ui.invitation.startinvitation.edit.EditVolumeActivity;
import com.example.kunmingelectric.ui.invitation.startinvitation.main.StartInvitationActivity;
import com.example.kunmingelectric.ui.invitation.startinvitation.search.SearchInvitationActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.mall.widget.SearchView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import static com.example.kunmingelectric.invitation.InvitationTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting an invitation, the per-month volumes and the stores it goes to. */
public class StartInvitationTest extends AppTest {

    /** Logs in and taps the Home screen's invite shortcut. */
    static StartInvitationActivity fromHome() {
        login();
        MainActivity main = home();
        click(main, R.id.btn_home_invite);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        StartInvitationActivity s = next(main, StartInvitationActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the allowed months are in
        return s;
    }

    /** The main screen once the Home dashboard has loaded (its daily price shown). */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;   // the permission request
        waitForText(main, "0.3725");
        return main;
    }

    /** The months a month dialog lists, and whether each may be picked. */
    static RecyclerView months(StartInvitationActivity s, int field, String tag) {
        click(s, field);
        DialogFragment f = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView rv = f.getView().findViewById(R.id.rv_invite_time);
        waitFor(() -> rv.getChildCount() > 0);
        return rv;
    }

    static List<String> enabled(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            waitFor(() -> true);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            String t = ((TextView) h.itemView.findViewById(R.id.tv_item_invite_time)).getText().toString();
            if (h.itemView.findViewById(R.id.rlyt_item_invite_time).isEnabled() && !l.contains(t)) l.add(t);
        }
        return l;
    }

    static void pick(RecyclerView rv, String month) {
        click(InvitationTest.row(rv, month).findViewById(R.id.rlyt_item_invite_time));
    }

    /** Picks tomorrow noon as the response deadline through the date and time dialogs. */
    static void respondTomorrow(StartInvitationActivity s) {
        click(s, R.id.llyt_start_invite_response_time);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 0);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the volume screen, fills every month with the value and hands the result back. */
    static EditVolumeActivity fillVolume(StartInvitationActivity s, String each) {
        click(s, R.id.llyt_start_invite_want);
        Intent req = shadowOf(s).peekNextStartedActivity();
        EditVolumeActivity e = next(s, EditVolumeActivity.class);
        type(e, R.id.et_edit_volume_auto, each);
        click(e, R.id.btn_edit_volume_fill_in);
        click(e, R.id.tv_edit_volume_done);
        back(s, req, e);
        return e;
    }

    /** Three months from the second free one, a response deadline tomorrow, 100 kWh a month. */
    static void fillForm(StartInvitationActivity s) {
        RecyclerView rv = months(s, R.id.llyt_start_invite_start_time, "startMonth");
        List<String> starts = enabled(rv);
        pick(rv, starts.get(1));
        rv = months(s, R.id.llyt_start_invite_end_time, "endMonth");
        List<String> ends = enabled(rv);
        assertEquals(starts.get(1), ends.get(0));   // at least one month (inviteMinMonths 1)
        pick(rv, ends.get(2));
        respondTomorrow(s);
        fillVolume(s, "100");
    }

    static void back(Activity to, Intent req, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(req, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void launchesAPublicInvitation() {
        StartInvitationActivity s = fromHome();
        fillForm(s);
        assertEquals("总计：300", ((TextView) s.findViewById(R.id.tv_start_invite_want)).getText().toString());
        type(s, R.id.et_start_invite_remark, "三个月用电");
        click(s, R.id.tv_start_invite_submit);
        waitFor(s::isFinishing);
        assertEquals("发起要约邀请成功", toast());
        InvitationTest.started(s, InvitationActivity.class);
        JsonArray all = state().getAsJsonArray("invitations");
        JsonObject inv = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("三个月用电", inv.get("invitationDescription").getAsString());
        assertEquals(1, inv.get("invitationType").getAsInt());
        assertEquals(300, inv.get("prePurchaseTotalElectricity").getAsInt());
        assertEquals(3, inv.getAsJsonArray("powerPackage").size());
    }

    /** Twelve months (more rows than the screen holds): fill all, change one, the total runs along. */
    @Test
    public void editsTheVolumeOfEveryMonth() {
        stub("POST", "/stub/state", "{\"orders\":[]}");   // no delivery months taken: the next 12 are free
        StartInvitationActivity s = fromHome();
        RecyclerView rv = months(s, R.id.llyt_start_invite_start_time, "startMonth");
        pick(rv, enabled(rv).get(0));
        rv = months(s, R.id.llyt_start_invite_end_time, "endMonth");
        List<String> ends = enabled(rv);
        assertEquals(12, ends.size());
        pick(rv, ends.get(11));
        click(s, R.id.llyt_start_invite_want);
        Intent req = shadowOf(s).peekNextStartedActivity();
        EditVolumeActivity e = next(s, EditVolumeActivity.class);
        type(e, R.id.et_edit_volume_auto, "100");
        click(e, R.id.btn_edit_volume_fill_in);
        assertEquals("1200", ((TextView) e.findViewById(R.id.tv_edit_volume_volume)).getText().toString());
        RecyclerView list = e.findViewById(R.id.rv_edit_volume_main);
        View last = InvitationTest.row(list, ends.get(11).replace("年", "-").replace("月", ""));
        ((TextView) last.findViewById(R.id.et_edit_volume_count)).setText(".");   // a lone point counts as nothing
        assertEquals("1100", ((TextView) e.findViewById(R.id.tv_edit_volume_volume)).getText().toString());
        ((TextView) last.findViewById(R.id.et_edit_volume_count)).setText("50.5");
        assertEquals("1150.5", ((TextView) e.findViewById(R.id.tv_edit_volume_volume)).getText().toString());
        click(e, R.id.tv_edit_volume_done);
        back(s, req, e);
        assertEquals("总计：1150.5", ((TextView) s.findViewById(R.id.tv_start_invite_want)).getText().toString());
        List<StartInviteDto.ProductDto.PriceDto.PowerPackage> l = (List) ((BaseBundle) shadowOf(e).getResultIntent().getSerializableExtra("volumeList")).mData;
        assertEquals(12, l.size());
        assertEquals(50.5, l.get(11).eletric, 0);
    }

    /** From a store's home: that store is chosen; adding stores (search by name) keeps it ticked; the invitation goes to both. */
    @Test
    public void invitesChosenStoresFromTheStoreHome() {
        login();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("storeId", 2)).setup().get();
        waitForText(store, "云电");
        click(store, R.id.tv_store_start_invite);
        waitFor(() -> shadowOf(store).peekNextStartedActivity() != null);
        StartInvitationActivity s = next(store, StartInvitationActivity.class);
        assertTrue(((RadioButton) s.findViewById(R.id.rb_start_invite_appoint)).isChecked());
        click(s, R.id.tv_start_invite_add_store);
        Intent req = shadowOf(s).peekNextStartedActivity();
        SearchInvitationActivity search = next(s, SearchInvitationActivity.class);
        RecyclerView stores = search.findViewById(R.id.rv_search_invite_main);
        waitFor(() -> stores.getAdapter().getItemCount() == 3);   // the blacklisted 曲靖 is not offered
        settleReplies();   // the spinner's first selection asks for the list once more
        assertTrue(screen(search).contains("已选商家：1家"));
        ((SearchView) search.findViewById(R.id.sv_search_invite_top)).getEditText().setText("春城");
        click(search, R.id.tv_search_invite_search);
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        settleReplies();
        ((SearchView) search.findViewById(R.id.sv_search_invite_top)).getEditText().setText("");
        click(search, R.id.tv_search_invite_search);
        waitFor(() -> stores.getAdapter().getItemCount() == 3);   // the store it came with is still ticked
        click(InvitationTest.row(search, R.id.rv_search_invite_main, "春城").findViewById(R.id.rlyt_item_invite_store_main));
        waitForText(search, "已选商家：2家");
        click(search, R.id.tv_search_invite_done);
        back(s, req, search);
        waitForText(s, "云电能源 | 春城绿电");
        fillForm(s);
        click(s, R.id.tv_start_invite_submit);
        waitFor(s::isFinishing);
        JsonArray all = state().getAsJsonArray("invitations");
        JsonObject inv = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(2, inv.get("invitationType").getAsInt());
        assertEquals("[102, 103]", texts(inv.getAsJsonArray("invitationJoinCompanyVOList")));
    }

    /** The credit level chosen in the spinner still filters when a name is searched. */
    @Test
    public void creditLevelStaysOnSearch() {
        login();
        SearchInvitationActivity search = Robolectric.buildActivity(SearchInvitationActivity.class,
                new Intent().putExtra("checkStoreList", new BaseBundle<>(new ArrayList<>()))).setup().get();
        RecyclerView stores = search.findViewById(R.id.rv_search_invite_main);
        waitFor(() -> stores.getAdapter().getItemCount() == 3);
        settleReplies();
        ((android.widget.Spinner) search.findViewById(R.id.sp_search_invite_credit)).setSelection(1);   // AAA only
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        settleReplies();   // the same list may be asked for once more; that reply must not land after the search's
        ((SearchView) search.findViewById(R.id.sv_search_invite_top)).getEditText().setText("云电");   // an AA store
        click(search, R.id.tv_search_invite_search);
        waitFor(() -> search.findViewById(R.id.llyt_search_invite_empty).getVisibility() == View.VISIBLE
                || screen(search).contains("云电能源"));
        assertFalse(screen(search).contains("云电能源"));
    }

    static String texts(JsonArray join) {
        List<Integer> l = new ArrayList<>();
        for (int i = 0; i < join.size(); i++) l.add(join.get(i).getAsJsonObject().get("companyId").getAsInt());
        java.util.Collections.sort(l);
        return l.toString();
    }

    /** Buy-now on a package the user may not buy: the precheck dialog offers an invitation instead. */
    @Test
    public void buyNowWithoutQualificationOffersAnInvitation() {
        stub("POST", "/stub/state", "{\"user\":{\"hasQualification\":false}}");
        login();
        MealDetailActivity meal = Robolectric.buildActivity(MealDetailActivity.class,
                new Intent().putExtra("meal_id", 11).putExtra("the_page_type__meal_or_snap", 0)).setup().get();
        waitForText(meal, "工商业固定电价套餐A");
        click(meal, R.id.btn_buy_now);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        InvitationTest.confirm();
        InvitationTest.started(meal, StartInvitationActivity.class);
    }

    /**
     * The month dialogs: starts run from this month to the server's deadline, months in use are
     * greyed; re-picking the start keeps an end that still leaves the minimum months (end January, minimum 1).
     */
    @Test
    public void monthRules() {
        stub("POST", "/stub/state", "{\"orders\":[]}");
        StartInvitationActivity s = fromHome();
        RecyclerView rv = months(s, R.id.llyt_start_invite_start_time, "startMonth");
        Calendar c = Calendar.getInstance();
        String now = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
        c.add(Calendar.MONTH, 12);
        String deadline = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
        assertEquals(13, rv.getAdapter().getItemCount());
        List<String> free = enabled(rv);
        assertEquals(12, free.size());
        assertFalse(free.contains(now));   // the server allows from next month on
        assertEquals(deadline, free.get(11));
        String january = free.stream().filter(m -> m.endsWith("年1月")).findFirst().get();
        pick(rv, january);
        pick(months(s, R.id.llyt_start_invite_end_time, "endMonth"), january);
        pick(months(s, R.id.llyt_start_invite_start_time, "startMonth"), january);
        assertEquals(january.replace("年1月", "-01"), ((TextView) s.findViewById(R.id.tv_start_invite_end_time)).getText().toString());
    }

    /** A purchase deadline (the server's last month) already past lists no start month, and does not hang. */
    @Test
    public void pastDeadlineListsNoStartMonth() {
        StartInvitationActivity s = fromHome();
        StartInviteDialog.newInstance(new HashMap<>(), 12, "2020-01").show(s.getSupportFragmentManager(), "past");
        waitFor(() -> s.getSupportFragmentManager().findFragmentByTag("past") != null);
        DialogFragment f = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag("past");
        assertEquals(0, ((RecyclerView) f.getView().findViewById(R.id.rv_invite_time)).getAdapter().getItemCount());
    }

    /** Mistakes the form catches: the end before the start, an empty form, chosen stores but none added. */
    @Test
    public void formChecks() {
        StartInvitationActivity s = fromHome();
        click(s, R.id.llyt_start_invite_end_time);
        assertEquals("请先选择起始时间", toast());
        click(s, R.id.tv_start_invite_submit);
        assertEquals("请选择购电起始时间", toast());
        s.findViewById(R.id.rb_start_invite_appoint).performClick();
        fillForm(s);
        click(s, R.id.tv_start_invite_submit);
        assertEquals("请选择要指定的商家", toast());
        assertEquals(5, state().getAsJsonArray("invitations").size());
    }

    /** A blacklisted user is stopped at the Home shortcut. */
    @Test
    public void blacklistedUserCannotStart() {
        stub("POST", "/stub/state", "{\"user\":{\"black\":5}}");
        login();
        MainActivity main = home();
        click(main, R.id.btn_home_invite);
        waitFor(() -> main.getString(R.string.login_black_tip).equals(toast()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
