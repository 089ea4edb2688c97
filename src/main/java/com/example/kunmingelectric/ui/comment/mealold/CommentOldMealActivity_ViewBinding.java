/*
 * Connects each view field of CommentOldMealActivity to the view in the given layout root whose id
 * matches that field's @BindView annotation. unbind clears the fields again. The constructor runs
 * every lookup once and unbind reverses them, so the object holds the activity only between those
 * two calls.
 */
package com.example.kunmingelectric.ui.comment.mealold;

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
 * T lets the same binding serve the activity or a subclass of it.
 */
public class CommentOldMealActivity_ViewBinding<T extends CommentOldMealActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentOldMealActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup stops with an error naming the quoted field if the id is missing from the layout
    // or the view has another type.
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.comment_iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.comment_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mtvCommentNameText = Utils.findRequiredViewAsType(source, R.id.tv_comment_name_text, "field 'mtvCommentNameText'", TextView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.comment_et_comment, "field 'mEtComment'", EditText.class);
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws, so a binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.mIvProduct = null;
    target.mTvProductName = null;
    target.mtvCommentNameText = null;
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

    // Clearing the reference last also marks this binding as used for the check above.
    this.target = null;
  }
}
