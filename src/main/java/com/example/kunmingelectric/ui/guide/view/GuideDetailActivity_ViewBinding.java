/*
 * Connects GuideDetailActivity's five view fields, including the WebView, to the views in its
 * layout, and later releases them. The constructor finds each id in the source view and casts it
 * to the field's type. It fails with a message naming the field if a view is missing or has
 * another type. unbind sets every field and the stored target to null.
 */
package com.example.kunmingelectric.ui.guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class GuideDetailActivity_ViewBinding<T extends GuideDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GuideDetailActivity_ViewBinding(T target, View source) {
        // The target is kept so that unbind can clear the same activity's fields.
        this.target = target;

        target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTitleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'mTitleTime'", TextView.class);
        target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFrameActionBarBack = null;
        target.mTvActionBarTitle = null;
        target.mTvTitle = null;
        target.mTitleTime = null;
        target.mWebContent = null;

        // Dropping the reference also marks the binding as used up.
        this.target = null;
    }
}
