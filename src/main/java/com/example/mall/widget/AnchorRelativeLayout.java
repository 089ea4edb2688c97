/*
 * Fades two overlay children in opposite directions as a child AnchorScrollView scrolls. Children
 * are tagged through the viewType layout attribute, which AnchorLayoutParams reads. On the first
 * draw the layout finds the scroll, hide and show children by those tags and registers itself as
 * the scroll view's inner listener. Each scroll offset becomes a ratio against five times the show
 * view's height, and that ratio drives both views' alpha and visibility.
 */
package com.example.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.widget.RelativeLayout;

import com.example.mall.R;

public class AnchorRelativeLayout extends RelativeLayout implements AnchorScrollView.ScrollChangedInListener {

    /**
     * These must match the values the viewType attribute yields; any other value, including the
     * default 0, leaves a child untouched.
     */
    private static final int TYPE_HIDE = -2;
    private static final int TYPE_SHOW = -1;
    private static final int TYPE_SCROLL = -3;

    private AnchorScrollView mAnchorScorll;
    private View mViewHide;
    private View mViewShow;

    private boolean mIsFirst = true;

    public AnchorRelativeLayout(Context context) {
        this(context, null);
    }

    public AnchorRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; clearing the flag makes onDraw run, and onDraw is
        // where the tagged children are found.
        setWillNotDraw(false);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AnchorRelativeLayout.AnchorLayoutParams(getContext(), attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        // Example: with a 100 px show view, a 200 px scroll gives 200 / 500 = 0.4. The show view's
        // alpha becomes 1 − 0.4 / 0.7 ≈ 0.43 and the hide view's 0.4 / 0.7 ≈ 0.57. Between 0.3 and
        // 0.7 both are visible and crossfade.
        float alpha = t / (mViewShow.getHeight()*5f);
        if (mViewShow != null) {
            if (alpha <= 0.7) {
                float showAlpha = alpha / 0.7f;
                mViewShow.setAlpha(1-showAlpha);
                mViewShow.setVisibility(VISIBLE);
            } else {
                mViewShow.setAlpha(0);
                mViewShow.setVisibility(INVISIBLE);
            }
        }

        if (mViewHide != null) {
            if (alpha >= 0.3) {
                mViewHide.setAlpha(alpha/0.7f);
                mViewHide.setVisibility(VISIBLE);
            } else {
                mViewHide.setAlpha(0);
                mViewHide.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int childCount = getChildCount();
        // The scan runs only on the first draw, so children added or replaced afterwards are never
        // picked up.
        if (mIsFirst) {
            mIsFirst = false;

            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                AnchorLayoutParams params = (AnchorLayoutParams) view.getLayoutParams();
                switch (params.mChildType) {
                    case TYPE_SCROLL:
                        // The cast requires the child tagged as scroll to be an AnchorScrollView.
                        mAnchorScorll = (AnchorScrollView) view;
                        mAnchorScorll.setScrollChangedInListener(this);
                        break;
                    case TYPE_HIDE:
                        mViewHide = view;
                        // The starting state matches a scroll offset of zero: hide view invisible,
                        // show view visible.
                        mViewHide.setVisibility(INVISIBLE);
                        break;
                    case TYPE_SHOW:
                        mViewShow = view;
                        mViewShow.setVisibility(VISIBLE);
                        break;
                    default:
                }
            }
        }
    }


    public static class AnchorLayoutParams extends LayoutParams {

        @ViewDebug.ExportedProperty(category = "layout")
        public int mChildType = 0;

        public AnchorLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.AnchorScrollView_layout);
            // A child without the attribute gets 0, which matches none of the three types.
            mChildType = a.getInt(R.styleable.AnchorScrollView_layout_viewType, 0);

            a.recycle();
        }
    }
}
