/*
 * Adds no behaviour of its own: both constructors pass their arguments straight to ViewPager, so
 * it works as a plain ViewPager, built either from code or from an XML layout.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Banner pager of the home and store screens.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
