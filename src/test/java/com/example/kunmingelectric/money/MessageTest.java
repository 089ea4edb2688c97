/*
 * Drives the message screens through Robolectric, starting either from the Mine tab or from a
 * message activity built directly after login. Screens are reached by tapping a control and taking
 * the activity that tap started. Lists are read through RecyclerView rows. Results are checked
 * both on screen and in the server state that state() returns. Tests that need other data replace
 * part of that state with stub before logging in or before the action under test.
 * failedPageAskedAgain uses this to make one page request fail and the next one succeed.
 */
package com.example.kunmingelectric.money;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.message.view.MessageCenterActivity;
import com.example.kunmingelectric.ui.message.view.MonthReportActivity;
import com.example.kunmingelectric.ui.message.view.PlatformNoticeActivity;
import com.example.kunmingelectric.ui.message.view.ReportDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre, platform and service notices, the report list and a report's images. */
public class MessageTest extends MineBase {

    /** Mine → message icon: the chat session with its unread mark, the notice dot and the platform notices; open the chat; delete the session. */
    @Test
    public void messageCentre() {
        // mine() logs in and waits until the Mine tab shows the user name, so the message icon
        // exists before it is tapped.
        MainActivity main = mine();
        MessageCenterActivity centre = open(main, R.id.me_iv_message, MessageCenterActivity.class);
        // row scrolls the list to position 0 and waits for its view holder. The session row is
        // kept for the unread check and the later tap.
        View session = row(centre, R.id.recycler_message, 0);
        see(centre, "2026-12-15 10:02:00 | 滇能售电旗舰店 | 好的，套餐A目前库存充足。");
        assertEquals(View.VISIBLE, session.findViewById(R.id.img_item_read).getVisibility());
        // The notice dot appears only after the notice data loads, so the test waits for it rather
        // than asserting at once.
        waitFor(() -> centre.findViewById(R.id.img_notice_unread).getVisibility() == View.VISIBLE);
        PlatformNoticeActivity board = open(centre, R.id.img_notice, PlatformNoticeActivity.class);
        waitForText(board, "平台公告 | 系统维护通知");
        // This assertion runs against the centre, not the board, after the board has shown its
        // notice: opening the notices clears the centre's dot.
        assertEquals(View.GONE, centre.findViewById(R.id.img_notice_unread).getVisibility());
        clickText(session, "滇能售电旗舰店");
        // started takes the intent without launching the chat screen, so the centre stays current
        // for the delete that follows.
        Intent chat = started(centre);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // If the extra were missing, getLongExtra would return the default 0, and the test would
        // fail.
        assertEquals(101L, chat.getLongExtra("companyId", 0));
        // The delete control is found by its text inside row 0. Tapping it opens a confirmation
        // dialog instead of deleting at once.
        clickText(row(centre, R.id.recycler_message, 0), "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_sure));
        // The deletion is checked first in the server's chatSessions array and then on screen,
        // where the adapter count must reach 0.
        waitFor(() -> state().getAsJsonArray("chatSessions").size() == 0);
        waitFor(() -> count(centre, R.id.recycler_message) == 0);
    }

    /** Service notices expand, and their numbers open the order, invitation, appeal and settlement. */
    @Test
    public void noticeLinks() {
        // Before login, the content of notice 3 is replaced by one sentence repeated 20 times.
        // This gives a long text, and the test expects the expanded row to offer the collapse
        // label 收起.
        stub("POST", "/stub/state?list=notices&field=id&value=3", "{\"content\":\"" + "您的订单待支付，请在30分钟内完成支付。".repeat(20) + "\"}");
        login();
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        PlatformNoticeActivity notices = open(centre, R.id.img_system_notice, PlatformNoticeActivity.class);
        // Four service notices are expected, one for each link checked in the loop.
        waitFor(() -> count(notices, R.id.recycler_notice) == 4);
        click(row(notices, R.id.recycler_notice, 0).findViewById(R.id.linear_shrink));
        see(notices, "收起");
        // Each pair holds the class-name suffix the link must open and the number its intent must
        // carry, in row order 0 to 3.
        String[][] links = {{"OrderDetailActivity", "DD20260002"}, {"InvitationDetailActivity", "YQ300001"},
                {"SettlementDetailActivity", "JS202611001"}, {"AppealDetailActivity", "SS700001"}};
        for (int i = 0; i < 4; i++) {
            // tapLink calls the row text's first ClickableSpan directly, because the number is a
            // span inside the text, not a separate view.
            tapLink(row(notices, R.id.recycler_notice, i));
            Intent intent = started(notices);
            assertTrue(intent.getComponent().getClassName().endsWith(links[i][0]));
            // The extras are matched through Bundle.toString, so the number only has to appear in
            // some extra, under any key.
            assertTrue(intent.getExtras().toString().contains(links[i][1]));
        }
    }

    /** Message centre → 月度报告 lists the month reports; a report shows its title, time and images. */
    @Test
    public void reports() {
        login();
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        MonthReportActivity list = open(centre, R.id.img_month_report, MonthReportActivity.class);
        // Two month reports must be listed before the first one is opened.
        waitFor(() -> count(list, R.id.recycler_news) == 2);
        see(list, "月度报告 | 2026年11月电力市场月报 | 2026-12-05 09:00:00 | 2026年10月电力市场月报");
        click(row(list, R.id.recycler_news, 0));
        ReportDetailActivity detail = next(list, ReportDetailActivity.class);
        LinearLayout images = detail.findViewById(R.id.linear_img);
        // The detail adds one ImageView per report image. The wait ends when both views exist and
        // the second one has a drawable.
        waitFor(() -> images.getChildCount() == 2 && ((ImageView) images.getChildAt(1)).getDrawable() != null);
        see(detail, "2026年11月电力市场月报 | 2026-12-05 09:00:00");
    }

    /** A failed load-more is asked for again, not skipped: the next pull brings the missing page. */
    @Test
    public void failedPageAskedAgain() {
        // Builds 12 reports with ids 1 to 12, each with an empty urlList and a title numbered by
        // its id. The first load shows 10 rows, so 2 are left for a load-more.
        String reports = IntStream.rangeClosed(1, 12).mapToObj(i -> "{\"id\":" + i + ",\"type\":1,\"newsName\":\"快报" + i
                + "\",\"createTime\":\"2026-12-" + (10 + i) + " 09:00:00\",\"urlList\":[]}").collect(Collectors.joining(","));
        stub("POST", "/stub/state", "{\"reports\":[" + reports + "]}");
        login();
        MonthReportActivity list = Robolectric.buildActivity(MonthReportActivity.class, new Intent().putExtra("type", 1)).setup().get();
        waitFor(() -> count(list, R.id.recycler_news) == 10);
        // Setting reports to a number instead of an array makes the next page request fail. The
        // toast shows that the failure was handled.
        stub("POST", "/stub/state", "{\"reports\":7}");
        // The toast record is reset so that the wait below can only see a toast from this failed
        // pull.
        ShadowToast.reset();
        pullUp(list, R.id.refresh_report);
        waitFor(() -> toast() != null);
        // With the array restored, the second pull succeeds. If the failed page had been counted
        // as loaded, this pull would ask for a later page, and the count would stay below 12.
        stub("POST", "/stub/state", "{\"reports\":[" + reports + "]}");
        pullUp(list, R.id.refresh_report);
        waitFor(() -> count(list, R.id.recycler_news) == 12);
        // Row 11 holds report 1. The rows run from the highest id down, so the last row comes from
        // the page that first failed.
        assertEquals("快报1", ((TextView) row(list, R.id.recycler_news, 11).findViewById(R.id.tv_item_report_title)).getText());
    }
}
