/*
 * Connects OpinionActivity's @BindView fields to its layout. The constructor looks up each id in
 * the source view and stores the typed view in the matching field; Utils.findRequiredViewAsType
 * fails when a required view is missing or of another type. unbind clears all six fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.example.kunmingelectric.ui.opinion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class OpinionActivity_ViewBinding<T extends OpinionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OpinionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mEtOpinionOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion_opinion, "field 'mEtOpinionOpinion'", EditText.class);
    target.mRvOpinionImg = Utils.findRequiredViewAsType(source, R.id.rv_opinion_img, "field 'mRvOpinionImg'", RecyclerView.class);
    target.mEtOpinionPhone = Utils.findRequiredViewAsType(source, R.id.et_opinion_phone, "field 'mEtOpinionPhone'", EditText.class);
    target.mBtnOpinionDone = Utils.findRequiredViewAsType(source, R.id.btn_opinion_done, "field 'mBtnOpinionDone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mEtOpinionOpinion = null;
    target.mRvOpinionImg = null;
    target.mEtOpinionPhone = null;
    target.mBtnOpinionDone = null;

    // Clearing target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
