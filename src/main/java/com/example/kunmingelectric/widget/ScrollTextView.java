/*
 * Cycles a list of news titles in a TextSwitcher. setList shows the first title at once, and a
 * self-reposting Runnable, started by startScroll, moves the index on and animates to the next
 * title. mIndex is shared by the task, setList and getCurrentNews, so the news returned is the one
 * whose title was last set.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.example.common.bean.response.message.ReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical news ticker: shows one news title at a time and scrolls up to the next every
 * INTERVAL ms between startScroll and stopScroll.
 */
public class ScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;

    private List<ReportBean.ResultBean> mList = new ArrayList<>();
    private int mIndex;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // Example with three titles: index 2 becomes (2 + 1) % 3 = 0 and wraps to the first.
            // With fewer than two titles nothing changes, but the task still reposts itself, so
            // the loop runs until stopScroll.
            if (mList.size() > 1) {
                mIndex = (mIndex + 1) % mList.size();
                setText(mList.get(mIndex).getNewsName());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The factory has to be set before anything is shown, since the switcher asks makeView for
        // its two child views when the factory is set.
        setFactory(this);
        // The new title enters from one own height below and the old one leaves to one height
        // above, each over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF333333);
        return textView;
    }

    public void setList(List<ReportBean.ResultBean> list) {
        // The caller's list is kept as passed, not copied, and null becomes an empty list so the
        // other methods never see null. The index goes back to 0 so getCurrentNews stays in range,
        // and setCurrentText changes the title without animation.
        mList = list == null ? new ArrayList<>() : list;
        mIndex = 0;
        setCurrentText(mList.isEmpty() ? "" : mList.get(0).getNewsName());
    }

    public void startScroll() {
        // Removing first stops repeated calls from running two loops at once.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, INTERVAL);
    }

    public void stopScroll() {
        removeCallbacks(mScrollTask);
    }

    /**
     * @return the news shown now, or null when there is none
     */
    public ReportBean.ResultBean getCurrentNews() {
        return mList.isEmpty() ? null : mList.get(mIndex);
    }
}
