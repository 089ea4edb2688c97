/*
 * A ViewPager that ignores swipes: it neither intercepts nor handles touches, so pages change only
 * through calls such as setCurrentItem.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UnScrollViewPager extends ViewPager {
    public UnScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public UnScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never takes touches from children. The pager's own onTouchEvent does not drag
        // either.
        return false;
    }

    /**
     * Returning false reports each touch as unhandled, so the pager starts no drag and the event
     * goes back to its parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
