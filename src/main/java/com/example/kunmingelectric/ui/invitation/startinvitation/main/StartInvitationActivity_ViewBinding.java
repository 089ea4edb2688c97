/*
 * Connects each view field of StartInvitationActivity to its widget in a root view, and later
 * clears those fields. The constructor looks up every widget by id in the given source view,
 * checks its type, and assigns it to the matching field on the activity. unbind() sets the same
 * fields back to null and drops the activity reference, so it can run only once per binder.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

/**
 * Binder for one activity instance; the type parameter lets subclasses of StartInvitationActivity
 * reuse the same field assignments.
 */
public class StartInvitationActivity_ViewBinding<T extends StartInvitationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it stays non-null from construction until unbind(), and
   * null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread with a source view that already holds the inflated layout.
   * findRequiredViewAsType throws if an id is absent or the view has a different class, and the
   * quoted field text is what that error message names.
   */
  @UiThread
  public StartInvitationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mTvStartInviteStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_invite_start_time, "field 'mTvStartInviteStartTime'", TextView.class);
    target.mLlytStartInviteStartTime = Utils.findRequiredViewAsType(source, R.id.llyt_start_invite_start_time, "field 'mLlytStartInviteStartTime'", LinearLayout.class);
    target.mTvStartInviteEndTime = Utils.findRequiredViewAsType(source, R.id.tv_start_invite_end_time, "field 'mTvStartInviteEndTime'", TextView.class);
    target.mLlytStartInviteEndTime = Utils.findRequiredViewAsType(source, R.id.llyt_start_invite_end_time, "field 'mLlytStartInviteEndTime'", LinearLayout.class);
    target.mTvStartInviteResponseTime = Utils.findRequiredViewAsType(source, R.id.tv_start_invite_response_time, "field 'mTvStartInviteResponseTime'", TextView.class);
    target.mLlytStartInviteResponseTime = Utils.findRequiredViewAsType(source, R.id.llyt_start_invite_response_time, "field 'mLlytStartInviteResponseTime'", LinearLayout.class);
    target.mTvStartInviteWant = Utils.findRequiredViewAsType(source, R.id.tv_start_invite_want, "field 'mTvStartInviteWant'", TextView.class);
    target.mLlytStartInviteWant = Utils.findRequiredViewAsType(source, R.id.llyt_start_invite_want, "field 'mLlytStartInviteWant'", LinearLayout.class);
    target.mEtStartInviteRemark = Utils.findRequiredViewAsType(source, R.id.et_start_invite_remark, "field 'mEtStartInviteRemark'", EditText.class);
    target.mRbStartInviteOpen = Utils.findRequiredViewAsType(source, R.id.rb_start_invite_open, "field 'mRbStartInviteOpen'", RadioButton.class);
    target.mRbStartInviteAppoint = Utils.findRequiredViewAsType(source, R.id.rb_start_invite_appoint, "field 'mRbStartInviteAppoint'", RadioButton.class);
    target.mRgStartInviteType = Utils.findRequiredViewAsType(source, R.id.rg_start_invite_type, "field 'mRgStartInviteType'", RadioGroup.class);
    target.mTvStartInviteAddStore = Utils.findRequiredViewAsType(source, R.id.tv_start_invite_add_store, "field 'mTvStartInviteAddStore'", TextView.class);
    target.mCbStartInviteAgree = Utils.findRequiredViewAsType(source, R.id.cb_start_invite_agree, "field 'mCbStartInviteAgree'", CheckBox.class);
    target.mTvStartInviteSubmit = Utils.findRequiredViewAsType(source, R.id.tv_start_invite_submit, "field 'mTvStartInviteSubmit'", TextView.class);
    target.mRvStartInviteMain = Utils.findRequiredViewAsType(source, R.id.rv_start_invite_main, "field 'mRvStartInviteMain'", RecyclerView.class);
  }

  /**
   * Subclass overrides must call super because this method clears the fields. Calling it a second
   * time throws, since the first call leaves target null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mTvStartInviteStartTime = null;
    target.mLlytStartInviteStartTime = null;
    target.mTvStartInviteEndTime = null;
    target.mLlytStartInviteEndTime = null;
    target.mTvStartInviteResponseTime = null;
    target.mLlytStartInviteResponseTime = null;
    target.mTvStartInviteWant = null;
    target.mLlytStartInviteWant = null;
    target.mEtStartInviteRemark = null;
    target.mRbStartInviteOpen = null;
    target.mRbStartInviteAppoint = null;
    target.mRgStartInviteType = null;
    target.mTvStartInviteAddStore = null;
    target.mCbStartInviteAgree = null;
    target.mTvStartInviteSubmit = null;
    target.mRvStartInviteMain = null;

    // Dropping the reference releases the activity and makes any later unbind() hit the
    // IllegalStateException above.
    this.target = null;
  }
}
