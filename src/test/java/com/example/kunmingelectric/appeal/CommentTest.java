/*
 * Drives the app's comment screens under Robolectric and checks both what each screen shows and
 * what ends up in the server state afterwards. A test reaches a comment screen from an order's
 * comment dialog (rateOrder), from My comments (myComments) or from the change list. It then fills
 * in stars, text and pictures and calls submit, which waits for the screen to finish and for the
 * success toast. Results are read back with list, item and lastComment. Several tests first
 * rewrite server records with stub, so that a branch such as five pictures, no received comments
 * or paging shows up.
 */
package com.example.kunmingelectric.appeal;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.change.list.ChangeListActivity;
import com.example.kunmingelectric.ui.comment.CommentActivity;
import com.example.kunmingelectric.ui.comment.meal.CommentMealActivity;
import com.example.kunmingelectric.ui.comment.mealold.CommentOldMealActivity;
import com.example.kunmingelectric.ui.me.view.MineCommentActivity;
import com.example.kunmingelectric.ui.order.view.OrderDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rate a store, a package, the old package of a change; My comments and credit. */
public class CommentTest extends AreaTest {

    /** Opens the order's comment choice and takes option 1 (store) or 2 (package). */
    private static <T extends Activity> T rateOrder(String sn, int option, Class<T> type) {
        // The third-from-last button of the order detail opens the comment choice dialog. The
        // dialog is read right after the click with no wait, so it must already be showing by the
        // time the click returns.
        OrderDetailActivity order = order(sn);
        click(order, R.id.order_detail_btn_three_last);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any option other than 1 takes the second entry, so 2, 3 or 0 all lead to the package
        // choice.
        click(dialog.findViewById(option == 1 ? R.id.tv_dialog_comment1 : R.id.tv_dialog_comment2));
        click(dialog.findViewById(R.id.btn_up_sure));
        // The confirm button starts the comment screen, and next returns it as the given type.
        return next(order, type);
    }

    /** Mine tab → My comments, turned to the tab, once it shows the text. */
    private static MineCommentActivity myComments(int tab, String text) {
        // The credit entry of the Mine tab opens My comments.
        MineCommentActivity mine = open(mine(), R.id.fl_me_credit, MineCommentActivity.class);
        // the first tab's reply comes first, so it cannot land over the chosen tab's list
        waitFor(() -> ((RecyclerView) mine.findViewById(R.id.order_list_rlv)).getAdapter().getItemCount() > 0);
        ((TabLayout) mine.findViewById(R.id.order_list_tblyt)).getTabAt(tab).select();
        // Selecting the tab is not enough on its own; the test also waits for the tab's text, so
        // callers can tap row 0 straight away.
        waitForText(mine, text);
        return mine;
    }

    /**
     * Reads the current text only; callers wrap it in waitFor when the text arrives with a reply.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The newest comment is taken to be the last element, so this only holds if a submit appends
     * to the end; an empty list throws on index -1.
     */
    private static JsonObject lastComment() {
        JsonArray comments = list("comments");
        return comments.get(comments.size() - 1).getAsJsonObject();
    }

    /**
     * The screen must be finishing before the toast is read, so the assertion sees the toast of
     * this submit. A refused submit leaves the screen open, which is why commentNeedsStars clicks
     * the button itself.
     */
    private static void submit(Activity activity) {
        click(activity, R.id.comment_btn_submit);
        waitFor(activity::isFinishing);
        assertEquals("已成功评价", toast());
    }

    /** A new store comment from an order: stars, text, a picture. */
    @Test
    public void rateStoreFromOrder() {
        // Order DD20260004 with option 1 opens the store comment screen, titled with the store's
        // name.
        CommentActivity comment = rateOrder("DD20260004", 1, CommentActivity.class);
        assertEquals("评价商家：滇能售电旗舰店", text(comment, R.id.tv_comment_name_text));
        // Four stars: the grade label beside the bar reads 良好.
        rate(comment, R.id.comment_rb_hype, 4);
        assertEquals("良好", text(comment, R.id.comment_tv_score_hype));
        type(comment, R.id.comment_et_comment, "响应及时");
        // One picture; waiting for one row in the picture list lets it arrive before the submit.
        pick(comment, 1);
        waitFor(() -> shown(comment, R.id.comment_rlv) == 1);
        submit(comment);
        // The new comment is read back with kind store, the order's id 1004, four stars, the text
        // and one picture.
        JsonObject added = lastComment();
        assertEquals("store", added.get("kind").getAsString());
        assertEquals(1004, added.get("orderId").getAsInt());
        assertEquals(4, added.get("score").getAsInt());
        assertEquals("响应及时", added.get("commentContent").getAsString());
        assertEquals(1, added.getAsJsonArray("commentPic").size());
        // Afterwards the order carries the store-commented flag.
        assertEquals(1, item("orders", "sn", "DD20260004").get("isClientCommented").getAsInt());
    }

    /** Editing my store comment from My comments; the screen's CommentEvent reloads the list. */
    @Test
    public void editStoreComment() {
        // Tab 1 lists my store comments; the first row is comment 503, opened with its saved text
        // and grade.
        MineCommentActivity mine = myComments(1, "交割顺利，客服耐心。");
        tapRow(mine, R.id.order_list_rlv, 0, R.id.tv_item_comment_change);
        CommentActivity comment = next(mine, CommentActivity.class);
        assertEquals("交割顺利，客服耐心。", text(comment, R.id.comment_et_comment));
        assertEquals("良好", text(comment, R.id.comment_tv_score_hype));
        // Two stars and new text. The picture is left alone, so the saved comment still has one
        // picture.
        rate(comment, R.id.comment_rb_hype, 2);
        type(comment, R.id.comment_et_comment, "后期响应变慢");
        submit(comment);
        JsonObject edited = item("comments", "id", "503");
        assertEquals("后期响应变慢", edited.get("commentContent").getAsString());
        assertEquals(2, edited.get("score").getAsInt());
        assertEquals(1, edited.getAsJsonArray("commentPic").size());
        // My comments is still open underneath and shows the new text once its list reloads.
        waitForText(mine, "后期响应变慢");
    }

    /** A new package comment from an order. */
    @Test
    public void ratePackageFromOrder() {
        // Option 2 on the same order opens the package screen, titled with the package name.
        CommentMealActivity comment = rateOrder("DD20260004", 2, CommentMealActivity.class);
        assertEquals("评价套餐：峰谷联动套餐", text(comment, R.id.tv_comment_name_text));
        // Five stars: the grade label reads 优异.
        rate(comment, R.id.comment_rb_hype, 5);
        assertEquals("优异", text(comment, R.id.comment_tv_score_hype));
        type(comment, R.id.comment_et_comment, "峰谷价差合理");
        pick(comment, 2);
        waitFor(() -> shown(comment, R.id.comment_rlv) == 2);
        submit(comment);
        // The package comment has kind product and records the package id 12.
        JsonObject added = lastComment();
        assertEquals("product", added.get("kind").getAsString());
        assertEquals(12, added.get("productId").getAsInt());
        assertEquals(5, added.get("score").getAsInt());
        assertEquals(2, added.getAsJsonArray("commentPic").size());
        // The order now carries the package-commented flag.
        assertEquals(1, item("orders", "sn", "DD20260004").get("isProductCommented").getAsInt());
    }

    /** Editing my package comment from My comments. */
    @Test
    public void editPackageComment() {
        // Tab 2 lists my package comments; the first row is comment 506.
        MineCommentActivity mine = myComments(2, "季度套餐灵活。");
        tapRow(mine, R.id.order_list_rlv, 0, R.id.tv_item_comment_change);
        CommentMealActivity comment = next(mine, CommentMealActivity.class);
        assertEquals("季度套餐灵活。", text(comment, R.id.comment_et_comment));
        type(comment, R.id.comment_et_comment, "季度套餐灵活，价格稳定。");
        submit(comment);
        // Only the text changes, and the saved comment 506 holds the new text.
        assertEquals("季度套餐灵活，价格稳定。", item("comments", "id", "506").get("commentContent").getAsString());
        waitForText(mine, "季度套餐灵活，价格稳定。");
    }

    /** Rating the old package of a change from the change list; the list then offers it no more. */
    @Test
    public void rateOldPackageOfChange() {
        // The change list opens from the Mine tab; row 1 is the change whose old package can still
        // be rated.
        ChangeListActivity changes = open(mine(), R.id.me_tv_change, ChangeListActivity.class);
        tapRow(changes, R.id.rv_change_list, 1, R.id.tv_item_change_comment);
        CommentOldMealActivity comment = next(changes, CommentOldMealActivity.class);
        // Three stars: the grade label reads 一般.
        rate(comment, R.id.comment_rb_hype, 3);
        assertEquals("一般", text(comment, R.id.comment_tv_score_hype));
        type(comment, R.id.comment_et_comment, "老套餐执行到位");
        pick(comment, 1);
        waitFor(() -> shown(comment, R.id.comment_rlv) == 1);
        submit(comment);
        JsonObject added = lastComment();
        // The old package's id, 11, is recorded.
        assertEquals(11, added.get("productId").getAsInt());
        assertEquals(1, added.getAsJsonArray("commentPic").size());
        // After rating, the change ZH2026002 has canComment set to false.
        assertEquals(false, item("converts", "retailRlatId", "ZH2026002").get("canComment").getAsBoolean());
        RecyclerView rv = changes.findViewById(R.id.rv_change_list);
        // The row's holder can be null while the list rebinds, so it is checked before the comment
        // link is required to be GONE.
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null
                && rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_change_comment).getVisibility() == View.GONE);
    }

    /** The credit header and the three tabs of My comments. */
    @Test
    public void myCommentsAndCredit() {
        // Tab 0 lists received comments. The header is compared after trim and must show 良好 with a
        // count of 2.
        MineCommentActivity mine = myComments(0, "用户履约良好，付款及时。");
        waitFor(() -> "良好(2)".equals(text(mine, R.id.tv_mine_score).trim()));
        // The second received comment is also on screen.
        assertTrue(screen(mine).contains("用电计划准确。"));
        ((TabLayout) mine.findViewById(R.id.order_list_tblyt)).getTabAt(1).select();
        waitForText(mine, "交割顺利，客服耐心。");
        ((TabLayout) mine.findViewById(R.id.order_list_tblyt)).getTabAt(2).select();
        waitForText(mine, "季度套餐灵活。");
        // The package tab holds exactly one comment.
        assertEquals(1, shown(mine, R.id.order_list_rlv));
    }

    /** Store and package comment rule: no stars, no comment. */
    @Test
    public void commentNeedsStars() {
        // Text without stars is refused with a toast asking for a rating.
        CommentActivity comment = rateOrder("DD20260004", 1, CommentActivity.class);
        type(comment, R.id.comment_et_comment, "还不错");
        click(comment, R.id.comment_btn_submit);
        assertEquals("请对店铺进行评价", toast());
        // No comment is added; the list stays at eight.
        assertEquals(8, list("comments").size());
    }

    /** Store and package comment rule: five pictures at most: an edited comment with five shows no add tile; deleting one brings it back. */
    @Test
    public void fivePicturesAtMost() {
        // Five picture URLs on the test server are written into both 503 and 506, so each edit
        // screen opens with a full set.
        JsonArray five = new JsonArray();
        for (int n = 1; n <= 5; n++) five.add(SERVER.getBaseUrl() + "/base/xhr/file/download/single?key=c" + n + ".png");
        JsonObject pics = new JsonObject();
        pics.add("commentPic", five);
        stub("POST", "/stub/state?list=comments&field=id&value=503", pics.toString());
        stub("POST", "/stub/state?list=comments&field=id&value=506", pics.toString());
        MineCommentActivity mine = myComments(2, "季度套餐灵活。");
        tapRow(mine, R.id.order_list_rlv, 0, R.id.tv_item_comment_change);
        CommentMealActivity meal = next(mine, CommentMealActivity.class);
        // Five pictures hide the add tile, which is the adapter's footer.
        assertEquals(5, shown(meal, R.id.comment_rlv));
        assertEquals(View.GONE, footer(meal).getVisibility());
        ((TabLayout) mine.findViewById(R.id.order_list_tblyt)).getTabAt(1).select();
        waitForText(mine, "交割顺利，客服耐心。");
        tapRow(mine, R.id.order_list_rlv, 0, R.id.tv_item_comment_change);
        CommentActivity store = next(mine, CommentActivity.class);
        assertEquals(View.GONE, footer(store).getVisibility());
        // Deleting the first picture brings the add tile back. Picking one more fills the set to
        // five, which hides the tile again.
        tapRow(store, R.id.comment_rlv, 0, R.id.iv_delete);
        assertEquals(View.VISIBLE, footer(store).getVisibility());
        pick(store, 1);
        waitFor(() -> footer(store).getVisibility() == View.GONE);
        submit(store);
        // The saved set keeps five pictures: c1 is gone, and the last entry is the new one,
        // recognised by up in its URL. The set's text is the failure message.
        JsonArray kept = item("comments", "id", "503").getAsJsonArray("commentPic");
        assertEquals(5, kept.size());
        assertTrue(kept.toString(), !kept.toString().contains("c1.png") && kept.get(4).getAsString().contains("up"));
    }

    /** A picture is being replaced when an earlier one is deleted: the new picture still takes the replaced one's place. */
    @Test
    public void replacingAPictureWhileAnEarlierOneIsDeleted() {
        // Two pictures, then the upload icon on the second one starts a replacement, and answer
        // supplies the new picture.
        CommentMealActivity comment = rateOrder("DD20260004", 2, CommentMealActivity.class);
        pick(comment, 2);
        waitFor(() -> shown(comment, R.id.comment_rlv) == 2);
        String second = item(comment, 1);
        tapRow(comment, R.id.comment_rlv, 1, R.id.iv_upload);
        answer(comment, 1);
        // task by task until the compressed picture goes up (the upload dialog shows); its reply is not handled yet
        while (!ShadowDialog.getLatestDialog().isShowing()) shadowOf(Looper.getMainLooper()).runOneTask();
        RecyclerView rv = comment.findViewById(R.id.comment_rlv);
        // Deleting row 0 moves the replaced picture to row 0. The wait passes once row 0 no longer
        // holds the old second picture, meaning the new picture took its place.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        waitFor(() -> !second.equals(item(comment, 0)));
        // One picture remains, so the replacement did not add a row.
        assertEquals(1, shown(comment, R.id.comment_rlv));
        // the same while the picture is still being compressed
        pick(comment, 1);
        waitFor(() -> shown(comment, R.id.comment_rlv) == 2);
        // Here the delete follows answer without running any looper task first.
        String last = item(comment, 1);
        tapRow(comment, R.id.comment_rlv, 1, R.id.iv_upload);
        answer(comment, 1);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        waitFor(() -> !last.equals(item(comment, 0)));
        assertEquals(1, shown(comment, R.id.comment_rlv));
    }

    /** Pictures picked to add and still being compressed when another is picked to replace one: they are still added. */
    @Test
    public void picturesPickedToAddStayAddedWhenOneIsReplacedMeanwhile() {
        ChangeListActivity changes = open(mine(), R.id.me_tv_change, ChangeListActivity.class);
        tapRow(changes, R.id.rv_change_list, 1, R.id.tv_item_change_comment);
        CommentOldMealActivity comment = next(changes, CommentOldMealActivity.class);
        // One picture first; row 0 is remembered so its replacement can be detected.
        pick(comment, 1);
        waitFor(() -> shown(comment, R.id.comment_rlv) == 1);
        String first = item(comment, 0);
        // Two more pictures are picked, and before they arrive row 0 is sent for replacement.
        pick(comment, 2);
        RecyclerView rv = comment.findViewById(R.id.comment_rlv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_upload).performClick();
        answer(comment, 1);
        // Row 0 changes, and the list still grows to three: the replaced picture plus both added
        // ones.
        waitFor(() -> !first.equals(item(comment, 0)));   // replaced
        waitFor(() -> shown(comment, R.id.comment_rlv) == 3);   // and both added
    }

    /**
     * The add tile is the footer of the picture list's adapter; the cast requires comment_rlv to
     * use BaseAdapter.
     */
    private static View footer(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.comment_rlv);
        return ((BaseAdapter<?, ?>) rv.getAdapter()).getFooterView();
    }

    /** My comments branches: no received comments (no credit grade, an empty row); my store comments page by ten. */
    @Test
    public void myCommentsEmptyAndPaging() {
        // Keeps every comment whose kind is not received, so the credit header has nothing to
        // grade. A record without kind would throw here.
        JsonArray comments = new JsonArray();
        for (com.google.gson.JsonElement e : list("comments")) {
            if (!"received".equals(e.getAsJsonObject().get("kind").getAsString())) comments.add(e);
        }
        // Twelve copies of 503 get ids 600 to 611 and distinct text. Together with 503 that makes
        // 13 store comments: a first page of ten, then three after pullUp.
        for (int n = 0; n < 12; n++) {
            JsonObject c = item("comments", "id", "503").deepCopy();
            c.addProperty("id", 600 + n);
            c.addProperty("commentContent", "第" + n + "条");
            comments.add(c);
        }
        JsonObject body = new JsonObject();
        body.add("comments", comments);
        // The whole comments list is replaced through the stub before the screen opens.
        stub("POST", "/stub/state", body.toString());
        MineCommentActivity mine = open(mine(), R.id.fl_me_credit, MineCommentActivity.class);
        // With nothing received, the score reads 暂无评价, the credit view is hidden and the list
        // shows a single empty-state row.
        waitFor(() -> text(mine, R.id.tv_mine_score).contains("暂无评价"));
        assertEquals(View.GONE, mine.findViewById(R.id.credit_mine).getVisibility());
        waitFor(() -> shown(mine, R.id.order_list_rlv) == 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llyt_comment_empty).getVisibility());
        ((TabLayout) mine.findViewById(R.id.order_list_tblyt)).getTabAt(1).select();
        // Store tab: 10 rows on the first page, 13 after pulling up.
        waitFor(() -> shown(mine, R.id.order_list_rlv) == 10);
        pullUp(mine);
        waitFor(() -> shown(mine, R.id.order_list_rlv) == 13);
    }
}
