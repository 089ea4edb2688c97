/*
 * Exercises custom views, adapters and dialogs inside a bare Activity, each built the way a caller
 * would. Attributes come from Robolectric attribute sets and data from the widgets' setters.
 * Results come through listeners that append to lists the test compares afterwards. host builds
 * the empty activity, shown sets a view as its content and runs posted work, and row and text find
 * content in lists and layouts. Timed behaviour such as banner turns, spinner animations and
 * picker list loading is driven by advance.
 */
package com.example.kunmingelectric.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.common.bean.response.home.LikeListBean;
import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.LikeAdapter;
import com.example.kunmingelectric.dialog.ElectricityAlertDialog;
import com.example.kunmingelectric.widget.LoaderAnimationView;
import com.example.kunmingelectric.widget.RefreshAnimationView;
import com.example.mall.bean.CommentBean;
import com.example.mall.bean.SpinnerBean;
import com.example.mall.widget.AnchorRelativeLayout;
import com.example.mall.widget.AnchorScrollView;
import com.example.mall.widget.CommentView;
import com.example.mall.widget.FlowLayout;
import com.example.mall.widget.ImageBanner;
import com.example.mall.widget.MySpinner;
import com.example.mall.widget.picker.PickerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The controls and dialogs no screen of the first commit opens, each used the way a caller would. */
public class WidgetsTest extends AppTest {

    /**
     * setup() takes the plain Activity through resume, so views set as content later are attached
     * to a window.
     */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The view as the screen's content, laid out. */
    static <V extends View> V shown(Activity a, V view) {
        // The 100 ms advance lets posted layout and scheduled work run before the caller inspects
        // the view.
        a.setContentView(view);
        advance(100);
        return view;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView rv, String text) {
        // Only rows currently attached to the RecyclerView are searched. A row scrolled off or not
        // yet bound is not found, and the error lists the visible texts.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no " + text + " in " + texts(rv));
    }

    @Test
    public void imageBannerPlaysItsPicturesInTurnAndReportsTaps() {
        Activity a = host();
        // With needLoop set, the banner is expected to wrap from the last picture back to the
        // first, as checked below.
        ImageBanner banner = shown(a, new ImageBanner(a, Robolectric.buildAttributeSet().addAttribute(R.attr.needLoop, "true").build()));
        List<Integer> taps = new ArrayList<>();
        String pic = SERVER.getBaseUrl() + "/base/xhr/file/download/single?key=banner";
        // taps::add records the position index the banner reports for each tapped picture.
        banner.setData(Arrays.asList(pic + "1.png", pic + "2.png", pic + "3.png"), taps::add);
        advance(100);
        assertEquals("1/3", text(banner, R.id.tv_banner_indicator));
        // The first pager child holds picture 1 at this point, so the tap must report position 0.
        click(((ViewPager) banner.findViewById(R.id.vp_banner_main)).getChildAt(0).findViewById(R.id.iv_banner_item));
        assertEquals(Collections.singletonList(0), taps);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each 3000 ms advance must turn one page: 1/3 → 2/3 → 3/3 → 1/3.
            advance(3000);
            shown.add(text(banner, R.id.tv_banner_indicator));
        }
        assertEquals(Arrays.asList("2/3", "3/3", "1/3"), shown);
    }

    @Test
    public void endlessImageBannerWaitsEmptyForItsPictures() {
        Activity a = host();
        // An infinite-type banner given an empty list must build no pager pages and not fail.
        ImageBanner banner = shown(a, new ImageBanner(a, Robolectric.buildAttributeSet().addAttribute(R.attr.bannerType, "infinite").build()));
        banner.setData(new ArrayList<>());
        advance(100);
        assertEquals(0, ((ViewPager) banner.findViewById(R.id.vp_banner_main)).getChildCount());
    }

    @Test
    public void mySpinnerSelectsOneRowInTheLayoutsColours() {
        Activity a = host();
        // The selected colour is given as a resource reference; the chosen row's text colour is
        // later compared with R.color.blue.
        MySpinner spinner = shown(a, new MySpinner(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textSelectedColor, "@color/blue").build()));
        List<SpinnerBean> beans = new ArrayList<>();
        for (String t : new String[]{"正常可售", "已失效"}) {
            SpinnerBean b = new SpinnerBean();
            b.title = t;
            beans.add(b);
        }
        List<Integer> checked = new ArrayList<>();
        spinner.setItemCheckedListener(checked::add);
        spinner.setData(beans);
        spinner.show();
        // Lets the spinner's opening run before rows are looked up.
        advance(500);
        RecyclerView rv = spinner.findViewById(R.id.rv_spinner_main);
        click(row(rv, "已失效"));
        // In the default mode the listener gets index 1, and the selection holds only that bean.
        assertEquals(Collections.singletonList(1), checked);
        assertEquals(Collections.singletonList(beans.get(1)), spinner.getSelectedList());
        assertEquals(a.getResources().getColor(R.color.blue),
                ((TextView) row(rv, "已失效").findViewById(R.id.tv_spinner_item_content)).getCurrentTextColor());
        // A tap on the background closes the list. After the closing time the spinner is
        // INVISIBLE, not GONE.
        click(spinner.findViewById(R.id.rlyt_spinner_bg));
        advance(1000);
        assertFalse(spinner.isSpinnerShowing());
        assertEquals(View.INVISIBLE, spinner.getVisibility());
    }

    @Test
    public void mySpinnerInMultiModeAddsARowShownInARecycledView() {
        Activity a = host();
        // Multi mode keeps several rows selected. Forty rows do not all fit, so views are recycled
        // while scrolling.
        MySpinner spinner = shown(a, new MySpinner(a, Robolectric.buildAttributeSet().addAttribute(R.attr.type, "multi").build()));
        List<SpinnerBean> beans = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            SpinnerBean b = new SpinnerBean();
            b.title = "区域" + i;
            beans.add(b);
        }
        // Both listeners do nothing; the test checks only getSelectedList.
        spinner.setItemCheckedListener(position -> { });
        spinner.setItemCancelCheckedListener(position -> { });
        spinner.setData(beans);
        spinner.show();
        advance(500);
        RecyclerView rv = spinner.findViewById(R.id.rv_spinner_main);
        View first = row(rv, "区域0");
        click(first);
        // Scrolls 50 px at a time, for at most 200 steps. It stops once the view that showed row 0
        // is attached again and bound to another position.
        for (int i = 0; i < 200 && (first.getParent() != rv || rv.getChildAdapterPosition(first) == 0); i++) {
            rv.scrollBy(0, 50);
            advance(10);
        }
        // The bean the recycled view now shows; the second tap must select it rather than toggle
        // row 0 again.
        SpinnerBean other = beans.get(rv.getChildAdapterPosition(first));
        click(first);
        // The selection keeps tap order: row 0 first, then the recycled view's bean.
        assertEquals(Arrays.asList(beans.get(0), other), spinner.getSelectedList());
    }

    /**
     * Builds layout params from attributes, as inflating XML would. viewType takes whatever raw
     * value each caller passes.
     */
    static AnchorRelativeLayout.AnchorLayoutParams anchored(Activity a, String height, String type) {
        return new AnchorRelativeLayout.AnchorLayoutParams(a, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent").addAttribute(android.R.attr.layout_height, height)
                .addAttribute(R.attr.viewType, type).build());
    }

    @Test
    public void anchorLayoutCrossFadesItsHeadersAsItScrolls() {
        Activity a = host();
        AnchorRelativeLayout root = new AnchorRelativeLayout(a);
        AnchorScrollView scroll = new AnchorScrollView(a);
        View page = new View(a);
        page.setMinimumHeight(5000);
        scroll.addView(page);
        View banner = new View(a), bar = new View(a);
        root.addView(scroll, anchored(a, "match_parent", "-3"));
        root.addView(banner, anchored(a, "100px", "-1"));
        root.addView(bar, anchored(a, "50px", "-2"));
        // Drawing once into a small bitmap runs the draw pass; after it the bar starts INVISIBLE.
        shown(a, root).draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(View.INVISIBLE, bar.getVisibility());
        // Scrolled 400 px, well past the 100 px banner, the banner must hide and the bar show.
        scroll.scrollTo(0, 400);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Back at the top the banner shows again at full alpha, and the bar hides.
        scroll.scrollTo(0, 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1f, banner.getAlpha(), 0.01f);
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void commentViewShowsTheCommentItsRepliesAndTheLike() {
        Activity a = host();
        // Built with a null attribute set, as code creates it without XML.
        CommentView view = shown(a, new CommentView(a, null));
        List<String> tapped = new ArrayList<>();
        view.setUserName("km_user01");
        view.setComment("服务很好");
        view.setClickSubComment(tapped::add);
        // One comment with one reply. The assertion below checks the header row as name:text and
        // the reply row as replier, target and text joined.
        view.addSubComment(new CommentBean("小滇", "谢谢支持", Collections.singletonList(new CommentBean.SubComment("km_user01", "小滇", "不客气"))));
        view.setZan(true);
        assertTrue(texts(view).toString(), texts(view).containsAll(Arrays.asList("km_user01", "服务很好", "小滇:谢谢支持", "km_user01回复@小滇:不客气", "已赞")));
        ViewGroup replies = view.findViewById(R.id.comment_subComment);
        // Child 1 of the replies container is the reply row; tapping it reports the replier's
        // name.
        click(replies.getChildAt(1));
        assertEquals(Collections.singletonList("km_user01"), tapped);
    }

    @Test
    public void flowLayoutWrapsItsChildrenInsideThePadding() {
        FlowLayout flow = new FlowLayout(host());
        // Worked layout for width 250, left padding 16, children 100×40. Child 0 sits at 16 and
        // child 1 at 116 (ending 216). Child 2 would end at 316 > 250, so it wraps to 16 at top
        // 40. The height is two rows, 2 × 40 = 80.
        flow.setPadding(16, 0, 0, 0);
        for (int i = 0; i < 3; i++) flow.addView(new View(flow.getContext()), new ViewGroup.MarginLayoutParams(100, 40));
        flow.measure(makeMeasureSpec(250, EXACTLY), makeMeasureSpec(1000, AT_MOST));
        assertEquals(Arrays.asList(16, 0, 116, 0, 16, 40), Arrays.asList(flow.getChildAt(0).getLeft(), flow.getChildAt(0).getTop(),
                flow.getChildAt(1).getLeft(), flow.getChildAt(1).getTop(), flow.getChildAt(2).getLeft(), flow.getChildAt(2).getTop()));
        assertEquals(80, flow.getMeasuredHeight());
    }

    @Test
    public void cityPickerChoosesProvinceCityAndDistrictFromItsCityData() {
        List<String> chosen = new ArrayList<>();
        // The listener joins province, city and district into one string; the picker's dialog is
        // then the latest one shown.
        PickerUtils.show(host(), "选择地区", (p, c, d) -> chosen.add(p + c + d));
        Dialog picker = ShadowDialog.getLatestDialog();
        advance(100);
        assertEquals("选择地区", text(picker.getWindow().getDecorView(), R.id.picker_title));
        // Confirming before all three levels are chosen only shows a toast and reports nothing.
        click(picker.findViewById(R.id.picker_sure));
        assertEquals("请选择完再按确认", ShadowToast.getTextOfLatestToast());
        click(row(picker.findViewById(R.id.picker_recycler_province), "云南省"));
        // Each choice fills the next level's list; the advance lets it load before that row is
        // looked up.
        advance(100);
        click(row(picker.findViewById(R.id.picker_recycler_city), "昆明市"));
        advance(100);
        click(row(picker.findViewById(R.id.picker_recycler_district), "五华区"));
        click(picker.findViewById(R.id.picker_sure));
        assertEquals(Collections.singletonList("云南省昆明市五华区"), chosen);
        assertFalse(picker.isShowing());
    }

    @Test
    public void loaderAnimationViewTakesItsDefaultSizeOnTheWrappedSide() {
        LoaderAnimationView loader = new LoaderAnimationView(host());
        // The exact width of 100 is kept. The AT_MOST height is wrapped to 24 dp, for example 24
        // px at density 1 or 72 px at density 3.
        loader.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(500, AT_MOST));
        int dp24 = Math.round(24 * loader.getResources().getDisplayMetrics().density);
        assertEquals(Arrays.asList(100, dp24), Arrays.asList(loader.getMeasuredWidth(), loader.getMeasuredHeight()));
        // Draws after 500 ms of animation so the running drawing path is used; the test passes if
        // nothing throws.
        loader.startAnimation();
        advance(500);
        loader.draw(new Canvas(Bitmap.createBitmap(100, dp24, Bitmap.Config.ARGB_8888)));
        loader.stopAnimation();
    }

    @Test
    public void refreshAnimationViewTurnsAtItsDefaultSize() {
        RefreshAnimationView ring = new RefreshAnimationView(host());
        // Both sides are AT_MOST, so each takes the 35 dp default, rounded the same way as here.
        ring.measure(makeMeasureSpec(500, AT_MOST), makeMeasureSpec(500, AT_MOST));
        int dp35 = Math.round(35 * ring.getResources().getDisplayMetrics().density);
        assertEquals(Arrays.asList(dp35, dp35), Arrays.asList(ring.getMeasuredWidth(), ring.getMeasuredHeight()));
        ring.startAnimation();
        advance(500);
        ring.draw(new Canvas(Bitmap.createBitmap(dp35, dp35, Bitmap.Config.ARGB_8888)));
        ring.stopAnimation();
    }

    @Test
    public void electricityAlertDialogShowsTheNumber() {
        // The builder's text must end up in the shown dialog's view tree.
        Dialog dialog = new ElectricityAlertDialog.Builder(host()).setText("户号 0530123456789").create();
        dialog.show();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("户号 0530123456789"));
    }

    @Test
    public void likeAdapterShowsCardsAndReportsTheTappedOne() {
        Activity a = host();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        LikeAdapter adapter = new LikeAdapter(rv.getContext());
        // The click listener reports the adapter position, so tapping the second card must give 1.
        adapter.setData(Arrays.asList(new LikeListBean(R.mipmap.ic_refresh_lightning, 1, "固定电价", "价格稳定"),
                new LikeListBean(R.mipmap.ic_refresh_lightning, 2, "分时电价", "峰谷分明")));
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((v, position) -> tapped.add(position));
        rv.setAdapter(adapter);
        shown(a, rv);
        // The tap goes to the card view inside the row, which is where the listener fires.
        click(row(rv, "分时电价").findViewById(R.id.cv_item_like_main));
        assertEquals(Collections.singletonList(1), tapped);
        assertTrue(texts(rv).contains("峰谷分明"));
    }

    /** The lists' adapter announces added rows as inserted, also after it was given no list. */
    @Test
    public void baseAdapterAddsRowsAfterANullList() {
        LikeAdapter adapter = new LikeAdapter(host());
        // Starts from a null list; later inserts must still count from 0.
        adapter.setData(null);
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }

            @Override
            public void onItemRangeChanged(int start, int count) { told.add("changed " + start + "+" + count); }
        });
        LikeListBean like = new LikeListBean(R.mipmap.ic_refresh_lightning, 1, "固定电价", "价格稳定");
        // insertLase appends one row at 0 (inserted 0+1). insertAll then inserts two from the old
        // count 1 (inserted 1+2), giving 3 rows with no change events.
        adapter.insertLase(like);
        adapter.insertAll(Arrays.asList(like, like));
        assertEquals(Arrays.asList("inserted 0+1", "inserted 1+2"), told);
        assertEquals(3, adapter.getItemCount());
    }
}
