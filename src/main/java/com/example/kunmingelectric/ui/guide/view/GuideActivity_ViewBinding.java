/*
 * Connects GuideActivity's four view fields to the views in its layout, and later releases them.
 * The constructor finds each id in the source view and casts it to the field's type. It fails with
 * a message naming the field if a view is missing or has another type. unbind sets every field and
 * the stored target to null.
 */
package com.example.kunmingelectric.ui.guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GuideActivity_ViewBinding(T target, View source) {
        // The target is kept so that unbind can clear the same activity's fields.
        this.target = target;

        target.mTabLayoutGuide = Utils.findRequiredViewAsType(source, R.id.tabLayout_guide, "field 'mTabLayoutGuide'", TabLayout.class);
        target.mViewPagerGuide = Utils.findRequiredViewAsType(source, R.id.viewPager_guide, "field 'mViewPagerGuide'", ViewPager.class);
        target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayoutGuide = null;
        target.mViewPagerGuide = null;
        target.mFrameActionBarBack = null;
        target.mTvActionBarTitle = null;

        // Dropping the reference also marks the binding as used up.
        this.target = null;
    }
}
