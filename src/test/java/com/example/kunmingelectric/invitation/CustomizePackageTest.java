/*
 * Tests the screen for a store's customised package, opened from the Mine tab through an
 * invitation's detail. Its ViewPager has four tabs: the package, two rich-text tabs whose HTML
 * reaches a WebView via loadDataWithBaseURL, and comments. The tests walk the tabs, page the
 * comments, and check out or reject. Checkout and reject results are read back from the server's
 * previews and invitation records.
 */
package com.example.kunmingelectric.invitation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.invitation.view.CustomizePackageActivity;
import com.example.kunmingelectric.ui.invitation.view.DetailParameterConfigActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationDetailActivity;
import com.example.kunmingelectric.ui.invitation.view.RichTextFragment;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.example.kunmingelectric.invitation.InvitationTest.confirm;
import static com.example.kunmingelectric.invitation.InvitationTest.fromMine;
import static com.example.kunmingelectric.invitation.InvitationTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customised package a store offered and its parameter sheet. */
public class CustomizePackageTest extends AppTest {

    /** From the Mine tab to the detail of invitation YQ300001, then 查看定制 on the store's row. */
    static CustomizePackageActivity open(String store) {
        // Waits for the last seeded invitation so the whole list is loaded before YQ300001's row
        // is tapped.
        InvitationActivity list = fromMine(R.id.me_tv_invitation, InvitationActivity.class);
        waitForText(list, "YQ300005");
        click(row(list, R.id.invitation_rlv, "YQ300001"));
        InvitationDetailActivity d = next(list, InvitationDetailActivity.class);
        waitForText(d, store);
        click(row(d, R.id.invitation_detail_rlv, store).findViewById(R.id.invitation_detail_tv_customize));
        return next(d, CustomizePackageActivity.class);
    }

    @Test
    public void tabsShowPackageRichTextAndCommentsThenCheckOut() {
        CustomizePackageActivity c = open("云南滇能售电有限公司");
        waitForText(c, "定制套餐-滇能");
        ViewPager vp = c.findViewById(R.id.customize_package_vp);
        for (int tab = 1; tab <= 2; tab++) {
            vp.setCurrentItem(tab);
            // getItem gives the fragment of that tab, whose view holds the WebView as the first
            // child of its layout.
            Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab);
            String want = tab == 1 ? "控价目标" : "售电公司将在响应截止前";
            waitFor(() -> {
                WebView w = (WebView) ((LinearLayout) f.getView().findViewById(R.id.fragment_rich_text_ll)).getChildAt(0);
                // Before any load the last data is null; it is read as empty so the wait keeps
                // polling.
                String html = shadowOf(w).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(w).getLastLoadDataWithBaseURL().data;
                return html.contains(want);
            });
        }
        vp.setCurrentItem(3);
        waitForText(c, "暂无评价");
        click(c, R.id.customize_package_btn_checkout);
        // Checking out first raises a dialog about going over the package's purchase limit.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("超过套餐限购量"));
        confirm();
        // After confirming, the preview screen gets the server's preview sn and this screen
        // finishes.
        assertEquals(InvitationTest.previewSn(), InvitationTest.started(c, OrderPreviewActivity.class).getStringExtra("preview_sn"));
        assertTrue(c.isFinishing());
    }

    /** Straight back by its tab to a page whose view went: it comes anew and loads again. */
    @Test
    public void aTabWhoseViewWentLoadsAgain() {
        List<Throwable> crashes = new ArrayList<>(); // on a phone these would end the app
        // Errors RxJava would otherwise rethrow are collected, so the test can assert there were
        // none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            CustomizePackageActivity c = open("云南滇能售电有限公司");
            waitForText(c, "定制套餐-滇能");
            ViewPager vp = c.findViewById(R.id.customize_package_vp);
            for (int tab = 1; tab <= 3; tab++) vp.setCurrentItem(tab);   // on to the last tab: the first two tabs' views go
            vp.setCurrentItem(1);   // straight back by its tab
            Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(1);
            waitFor(() -> shadowOf((WebView) ((LinearLayout) f.getView().findViewById(R.id.fragment_rich_text_ll)).getChildAt(0))
                    .getLastLoadDataWithBaseURL() != null);
            // Lets the remaining replies arrive, so any late one that reaches a gone view fails
            // here.
            settleReplies();
            assertEquals("[]", crashes.toString());
        } finally {
            // Restores the default handler for later tests, even when the test failed.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void parameterSheetOfTheInvitedPackage() {
        InvitationActivity list = fromMine(R.id.me_tv_invitation, InvitationActivity.class);
        waitForText(list, "YQ300005");
        click(row(list, R.id.invitation_rlv, "YQ300001"));
        InvitationDetailActivity d = next(list, InvitationDetailActivity.class);
        waitForText(d, "云南滇能售电有限公司");
        click(d, R.id.order_detail_view_show_spec_detail);
        DetailParameterConfigActivity p = next(d, DetailParameterConfigActivity.class);
        for (String s : new String[]{"0.002", "1000", "0.001元/kWh，最低100元"}) see(p, s);   // the package's deposit, minimum 1000 and contract fee
    }

    /**
     * 22 comments on the package: the tab shows ten, and ten more each time it is scrolled to the end (again
     * after a failure); shown anew, it starts from the first page.
     */
    @Test
    public void commentsLoadPageByPage() {
        StringBuilder l = new StringBuilder();
        // 22 comments with ids 901 to 922 on product 21, comment i dated day i, so comment 22 is
        // the newest.
        for (int i = 1; i <= 22; i++)
            l.append(i == 1 ? "" : ",").append("{\"id\":").append(900 + i).append(",\"kind\":\"product\",\"productId\":21,\"storeId\":1,\"score\":4,")
                    .append("\"userCompanyName\":\"用户").append(i).append("\",\"commentContent\":\"评价").append(i).append("\",\"commentPic\":[],")
                    .append("\"createTime\":\"2026-11-").append(String.format("%02d", i)).append(" 09:00:00\",\"month\":\"2026-10\"}");
        stub("POST", "/stub/state", "{\"comments\":[" + l + "]}");
        CustomizePackageActivity c = open("云南滇能售电有限公司");
        ViewPager vp = c.findViewById(R.id.customize_package_vp);
        vp.setCurrentItem(3);
        RecyclerView rv = ((FragmentPagerAdapter) vp.getAdapter()).getItem(3).getView().findViewById(R.id.rv_meal_comment);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);   // the header and page 1
        // Turning product 21's id negative makes the next page request fail with the
        // package-missing toast.
        stub("POST", "/stub/state?list=products&field=id&value=21", "{\"id\":-21}");   // the next page fails once
        rv.scrollBy(0, 100000);   // a swipe to the end
        waitFor(() -> "套餐不存在".equals(InvitationTest.toast()));
        // Puts the id back for the retry.
        stub("POST", "/stub/state?list=products&field=id&value=-21", "{\"id\":21}");
        // A small scroll back first, so the next scroll reaches the end again and retries.
        rv.scrollBy(0, -300);
        rv.scrollBy(0, 100000);   // and again
        // 21 is the header and two pages.
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        rv.scrollBy(0, 100000);
        // 23 is the header and all 22.
        waitFor(() -> rv.getAdapter().getItemCount() == 23);
        Set<String> seen = new HashSet<>();
        // Each position from 1 to 22 is scrolled into view and its texts are collected; 22
        // distinct rows mean no comment was shown twice.
        for (int p = 1; p < 23; p++) {
            rv.scrollToPosition(p);
            waitFor(() -> true);
            seen.add(texts(rv.findViewHolderForAdapterPosition(p).itemView).toString());
        }
        assertEquals(22, seen.size());
        vp.setCurrentItem(0);   // the comments tab's view goes, and comes back from page 1
        vp.setCurrentItem(3);
        RecyclerView again = ((FragmentPagerAdapter) vp.getAdapter()).getItem(3).getView().findViewById(R.id.rv_meal_comment);
        waitFor(() -> again.getAdapter().getItemCount() == 11);
        assertTrue(texts(again.findViewHolderForAdapterPosition(1).itemView).contains("评价22"));   // the newest
    }

    /** A blacklisted user cannot check out; rejecting the offer hides the pay bar. */
    @Test
    public void blockedCheckoutAndReject() {
        // A user with black set is blacklisted.
        stub("POST", "/stub/state", "{\"user\":{\"black\":5}}");
        CustomizePackageActivity c = open("云南滇能售电有限公司");
        waitForText(c, "定制套餐-滇能");
        click(c, R.id.customize_package_btn_checkout);
        waitFor(() -> c.getString(R.string.login_black_tip).equals(InvitationTest.toast()));
        click(c, R.id.customize_package_btn_reject);
        confirm();
        waitFor(() -> "拒绝成功".equals(InvitationTest.toast()));
        assertEquals(View.GONE, c.findViewById(R.id.customize_package_ll_pay).getVisibility());
        // Rejecting sets invitationStatus 4 on the first company that joined invitation 0.
        assertEquals(4, InvitationTest.invitation(0).getAsJsonArray("invitationJoinCompanyVOList").get(0).getAsJsonObject().get("invitationStatus").getAsInt());
        // The blocked checkout made no preview.
        assertEquals(0, state().getAsJsonArray("previews").size());
    }
}
