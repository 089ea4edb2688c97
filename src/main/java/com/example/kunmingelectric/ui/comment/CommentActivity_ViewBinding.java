/*
 * Binds CommentActivity's view fields to views found in a layout, in the form ButterKnife uses for
 * generated bindings. The constructor looks up each id in source, checks its type and assigns it
 * to the target's package-visible field. unbind clears those fields and the target reference. A
 * second unbind throws IllegalStateException.
 */
package com.example.kunmingelectric.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.MyRatingBar;

/**
 * The type parameter lets the binding serve CommentActivity or any subclass of it.
 */
public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public CommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the
        // wrong type; the quoted field name appears in that error message.
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.comment_iv_product, "field 'mIvProduct'", ImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.comment_tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvCommentNameText = Utils.findRequiredViewAsType(source, R.id.tv_comment_name_text, "field 'mTvCommentNameText'", TextView.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.comment_et_comment, "field 'mEtComment'", EditText.class);
        // The three rating bars are bound to the custom MyRatingBar type, so the layout must use
        // that class for these ids.
        target.mRbHype = Utils.findRequiredViewAsType(source, R.id.comment_rb_hype, "field 'mRbHype'", MyRatingBar.class);
        target.mRbOrderFulfillment = Utils.findRequiredViewAsType(source, R.id.comment_rb_order_fulfillment, "field 'mRbOrderFulfillment'", MyRatingBar.class);
        target.mRbService = Utils.findRequiredViewAsType(source, R.id.comment_rb_service, "field 'mRbService'", MyRatingBar.class);
        target.mRlv = Utils.findRequiredViewAsType(source, R.id.comment_rlv, "field 'mRlv'", RecyclerView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.comment_btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
        target.mTvScoreHype = Utils.findRequiredViewAsType(source, R.id.comment_tv_score_hype, "field 'mTvScoreHype'", TextView.class);
        target.mTvScoreOrderFulfillment = Utils.findRequiredViewAsType(source, R.id.comment_tv_score_order_fulfillment, "field 'mTvScoreOrderFulfillment'", TextView.class);
        target.mTvScoreService = Utils.findRequiredViewAsType(source, R.id.comment_tv_score_service, "field 'mTvScoreService'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, or one made on a binding that was never set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvProduct = null;
        target.mTvProductName = null;
        target.mTvCommentNameText = null;
        target.mEtComment = null;
        target.mRbHype = null;
        target.mRbOrderFulfillment = null;
        target.mRbService = null;
        target.mRlv = null;
        target.mBtnSubmit = null;
        target.mFlBack = null;
        target.mTvActionBarTitle = null;
        target.mTvScoreHype = null;
        target.mTvScoreOrderFulfillment = null;
        target.mTvScoreService = null;

        // Clearing the target makes any later unbind call fail at the guard.
        this.target = null;
    }
}
