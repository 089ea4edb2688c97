/*
 * Binds the seven view fields of an EditVolumeActivity to views found by id in a source view, and
 * releases them again. The constructor must run before the activity touches those fields, and
 * unbind undoes it exactly once.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.edit;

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

public class EditVolumeActivity_ViewBinding<T extends EditVolumeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditVolumeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to have the given type. The
    // quoted field name appears in the error raised when either requirement fails.
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mEtEditVolumeAuto = Utils.findRequiredViewAsType(source, R.id.et_edit_volume_auto, "field 'mEtEditVolumeAuto'", EditText.class);
    target.mBtnEditVolumeFillIn = Utils.findRequiredViewAsType(source, R.id.btn_edit_volume_fill_in, "field 'mBtnEditVolumeFillIn'", Button.class);
    target.mRvEditVolumeMain = Utils.findRequiredViewAsType(source, R.id.rv_edit_volume_main, "field 'mRvEditVolumeMain'", RecyclerView.class);
    target.mTvEditVolumeVolume = Utils.findRequiredViewAsType(source, R.id.tv_edit_volume_volume, "field 'mTvEditVolumeVolume'", TextView.class);
    target.mTvEditVolumeDone = Utils.findRequiredViewAsType(source, R.id.tv_edit_volume_done, "field 'mTvEditVolumeDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above instead of running
    // twice.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mEtEditVolumeAuto = null;
    target.mBtnEditVolumeFillIn = null;
    target.mRvEditVolumeMain = null;
    target.mTvEditVolumeVolume = null;
    target.mTvEditVolumeDone = null;
  }
}
