/*
 * Connects GuideFragment's list, refresh layout and empty-state views to the views in its layout,
 * and later releases them. The constructor finds each id in the source view and casts it to the
 * field's type. It fails with a message naming the field if a view is missing or has another type.
 * unbind sets every field and the stored target to null.
 */
package com.example.kunmingelectric.ui.guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GuideFragment_ViewBinding(T target, View source) {
        // The target is kept so that unbind can clear the same fragment's fields.
        this.target = target;

        target.mRecyclerGuide = Utils.findRequiredViewAsType(source, R.id.recycler_guide, "field 'mRecyclerGuide'", RecyclerView.class);
        target.mRefreshGuide = Utils.findRequiredViewAsType(source, R.id.refresh_guide, "field 'mRefreshGuide'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
        target.mEmptyTip = Utils.findRequiredViewAsType(source, R.id.cart_tv_empty_tip, "field 'mEmptyTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerGuide = null;
        target.mRefreshGuide = null;
        target.mEmptyView = null;
        target.mEmptyTip = null;

        // Dropping the reference also marks the binding as used up.
        this.target = null;
    }
}
