/*
 * Wires the search screen's views into fields of a SearchInvitationActivity and later releases
 * them. The constructor looks up each view by id under the given root view and stores it, cast to
 * the expected type, in the matching field of the target. unbind sets those same fields back to
 * null and drops the target reference. The constructor must run before the activity touches any of
 * these fields, and unbind can succeed only once per binding.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.mall.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchInvitationActivity_ViewBinding<T extends SearchInvitationActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; it becomes null once the bindings are cleared, and
   * that marks the binding as used up.
   */
  protected T target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is absent under source or
   * its view is of another class, and the quoted field name is used in that error message.
   */
  @UiThread
  public SearchInvitationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mSvSearchInviteTop = Utils.findRequiredViewAsType(source, R.id.sv_search_invite_top, "field 'mSvSearchInviteTop'", SearchView.class);
    target.mTvSearchInviteSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_invite_search, "field 'mTvSearchInviteSearch'", TextView.class);
    target.mTvSearchInviteCollected = Utils.findRequiredViewAsType(source, R.id.tv_search_invite_collected, "field 'mTvSearchInviteCollected'", TextView.class);
    target.mTvSearchInviteBuyed = Utils.findRequiredViewAsType(source, R.id.tv_search_invite_buyed, "field 'mTvSearchInviteBuyed'", TextView.class);
    target.mSpSearchInviteCredit = Utils.findRequiredViewAsType(source, R.id.sp_search_invite_credit, "field 'mSpSearchInviteCredit'", Spinner.class);
    target.mLlytSearchInviteEmpty = Utils.findRequiredViewAsType(source, R.id.llyt_search_invite_empty, "field 'mLlytSearchInviteEmpty'", LinearLayout.class);
    target.mRvSearchInviteMain = Utils.findRequiredViewAsType(source, R.id.rv_search_invite_main, "field 'mRvSearchInviteMain'", RecyclerView.class);
    target.mSrlytSearchInviteMain = Utils.findRequiredViewAsType(source, R.id.srlyt_search_invite_main, "field 'mSrlytSearchInviteMain'", SmartRefreshLayout.class);
    target.mCbSearchInviteAll = Utils.findRequiredViewAsType(source, R.id.cb_search_invite_all, "field 'mCbSearchInviteAll'", CheckBox.class);
    target.mTvSearchInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_search_invite_number, "field 'mTvSearchInviteNumber'", TextView.class);
    target.mTvSearchInviteDone = Utils.findRequiredViewAsType(source, R.id.tv_search_invite_done, "field 'mTvSearchInviteDone'", TextView.class);
  }

  /**
   * A subclass that overrides this must call super so that these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mSvSearchInviteTop = null;
    target.mTvSearchInviteSearch = null;
    target.mTvSearchInviteCollected = null;
    target.mTvSearchInviteBuyed = null;
    target.mSpSearchInviteCredit = null;
    target.mLlytSearchInviteEmpty = null;
    target.mRvSearchInviteMain = null;
    target.mSrlytSearchInviteMain = null;
    target.mCbSearchInviteAll = null;
    target.mTvSearchInviteNumber = null;
    target.mTvSearchInviteDone = null;

    // Cleared after the fields, so a repeated call is caught by the check above.
    this.target = null;
  }
}
