/*
 * Binds the six @BindView fields of StoreCommentActivity to views found under a source view, and
 * clears them on unbind. The header views that the activity finds in initList are not part of this
 * binding, so unbind leaves them set. The constructor is marked for the UI thread and must finish
 * before initView reads these fields.
 */
package com.example.kunmingelectric.ui.store.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreCommentActivity_ViewBinding<T extends StoreCommentActivity> implements Unbinder {

    protected T target;

    @UiThread
    public StoreCommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each ID and casts the view to the named class. It throws
        // with the quoted field name when the view is absent.
        target.mImgActionBarBack = Utils.findRequiredViewAsType(source, R.id.img_actionBar_back, "field 'mImgActionBarBack'", ImageView.class);
        target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
        target.mRlytActionBarMain = Utils.findRequiredViewAsType(source, R.id.rlyt_actionBar_main, "field 'mRlytActionBarMain'", RelativeLayout.class);
        target.mRvCommentMain = Utils.findRequiredViewAsType(source, R.id.rv_comment_main, "field 'mRvCommentMain'", RecyclerView.class);
        target.mSrlytCommentMain = Utils.findRequiredViewAsType(source, R.id.srlyt_comment_main, "field 'mSrlytCommentMain'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgActionBarBack = null;
        target.mFrameActionBarBack = null;
        target.mTvActionBarTitle = null;
        target.mRlytActionBarMain = null;
        target.mRvCommentMain = null;
        target.mSrlytCommentMain = null;

        this.target = null;
    }

}
