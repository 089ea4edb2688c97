/*
 * A NestedScrollView that forwards each scroll-position change to up to two listeners. The inner
 * one is set by AnchorRelativeLayout and the outer one by other callers, so both can follow the
 * same scroll without replacing each other.
 */
package com.example.mall.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class AnchorScrollView extends NestedScrollView {

    public interface ScrollChangedInListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);

    }

    public interface ScrollChangedOutListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);

    }

    private ScrollChangedInListener mInListener;
    private ScrollChangedOutListener mOutListener;

    public AnchorScrollView(@NonNull Context context) {
        super(context);
    }

    public AnchorScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, then the inner listener, then the outer one. Each listener
        // receives the new and old x and y offsets unchanged.
        super.onScrollChanged(l, t, oldl, oldt);

        if (mInListener != null) {
            mInListener.onScrollChanged(l, t, oldl, oldt);
        }

        if (mOutListener != null) {
            mOutListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setScrollChangedInListener(ScrollChangedInListener listener) {
        // Setting a listener replaces the previous one, and null stops forwarding to that slot.
        mInListener = listener;
    }

    public void setScrollChangedOutListener(ScrollChangedOutListener listener) {
        mOutListener = listener;
    }
}
