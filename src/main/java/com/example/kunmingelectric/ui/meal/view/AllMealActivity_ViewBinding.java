/*
 * Connects AllMealActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view in source and assigns it to the target field. For the
 * five clickable ids it installs a debouncing listener that forwards to target.onClick, and it
 * keeps those views in the view2131… fields so unbind() can detach them. unbind() may run only
 * once; afterwards target and every field are null.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.mall.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllMealActivity_ViewBinding<T extends AllMealActivity> implements Unbinder {
    /**
     * The activity being bound; it is null once unbind() has run, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener from tv_new; the next four fields do the same
     * for tv_sale, frame_actionBar_back, view_price and tv_cancel.
     */
    private View view2131232202;

    private View view2131232251;

    private View view2131231206;

    private View view2131232365;

    private View view2131231995;

    @UiThread
    public AllMealActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is what the lookup reports if the view is missing or has the
        // wrong type.
        target.mRecyclerMeal = Utils.findRequiredViewAsType(source, R.id.recycler_meal, "field 'mRecyclerMeal'", RecyclerView.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_meal, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // tv_new is both a field and a click target, so it is found once as a plain View, cast for
        // the field and reused for the listener; tv_sale below works the same way.
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'mTvNew' and method 'onClick'");
        target.mTvNew = Utils.castView(view, R.id.tv_new, "field 'mTvNew'", TextView.class);
        view2131232202 = view;
        // The listener delegates to the activity's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sale, "field 'mTvSale' and method 'onClick'");
        target.mTvSale = Utils.castView(view, R.id.tv_sale, "field 'mTvSale'", TextView.class);
        view2131232251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
        target.mImgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'mImgPrice'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
        target.mCartTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.cart_tv_empty_tip, "field 'mCartTvEmptyTip'", TextView.class);
        // This id and the two after it get only a listener, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.frame_actionBar_back, "method 'onClick'");
        view2131231206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_price, "method 'onClick'");
        view2131232365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131231995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise reach view fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to its views.
        target.mRecyclerMeal = null;
        target.mTvActionBarTitle = null;
        target.mRefreshLayout = null;
        target.mTvNew = null;
        target.mTvSale = null;
        target.mTvPrice = null;
        target.mSearchView = null;
        target.mImgPrice = null;
        target.mEmptyView = null;
        target.mCartTvEmptyTip = null;

        // Each anonymous listener holds the target, so removing it releases the activity from the
        // view before the reference is dropped.
        view2131232202.setOnClickListener(null);
        view2131232202 = null;
        view2131232251.setOnClickListener(null);
        view2131232251 = null;
        view2131231206.setOnClickListener(null);
        view2131231206 = null;
        view2131232365.setOnClickListener(null);
        view2131232365 = null;
        view2131231995.setOnClickListener(null);
        view2131231995 = null;

        // Marks the binding as cleared for the guard above.
        this.target = null;
    }
}
