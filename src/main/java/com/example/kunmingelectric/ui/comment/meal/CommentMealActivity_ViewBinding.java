/*
 * Connects each @BindView field of CommentMealActivity to the view with its id under source, and
 * clears those fields again on unbind. The constructor fills all fourteen fields at once. unbind
 * sets each one back to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.kunmingelectric.ui.comment.meal;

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

public class CommentMealActivity_ViewBinding<T extends CommentMealActivity> implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is what marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CommentMealActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a required id is missing from source or its view is not of
    // the given class; the quoted field name appears in that error.
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.comment_iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.comment_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvCommentNameText = Utils.findRequiredViewAsType(source, R.id.tv_comment_name_text, "field 'mTvCommentNameText'", TextView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.comment_et_comment, "field 'mEtComment'", EditText.class);
    // The three rating bars are checked against MyRatingBar, so the layout must declare that class
    // at these ids.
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
    // Copied into a local so the null check and the clearing below both use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbinding, the activity no longer holds these views, and any code that touches the
    // fields gets null.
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

    // Clearing the target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
