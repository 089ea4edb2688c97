/*
 * Binds InputChargeActivity's eight view fields to views under the given source and routes clicks
 * on the submit and auto-fill buttons to the activity's onClick; unbind() undoes both. The two
 * button views are kept in private fields so that unbind() can remove their listeners after
 * nulling the target's fields.
 */
package com.example.kunmingelectric.ui.meal.view;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class InputChargeActivity_ViewBinding<T extends InputChargeActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;
  private View btnAutoFillView;

  /**
   * target is final so the anonymous listeners can call its onClick; they keep that reference
   * until unbind() replaces them with null.
   */
  @UiThread
  public InputChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImgActionBarBack = Utils.findRequiredViewAsType(source, R.id.img_actionBar_back, "field 'mImgActionBarBack'", ImageView.class);
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mRecyclerCharge = Utils.findRequiredViewAsType(source, R.id.recycler_charge, "field 'mRecyclerCharge'", RecyclerView.class);
    // The button is fetched as a plain View and cast separately because the same view serves the
    // field, the listener and the saved reference. The description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mEditFill = Utils.findRequiredViewAsType(source, R.id.edit_auto_fill, "field 'mEditFill'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_auto_fill, "field 'mBtnAutoFill' and method 'onClick'");
    target.mBtnAutoFill = Utils.castView(view, R.id.btn_auto_fill, "field 'mBtnAutoFill'", Button.class);
    btnAutoFillView = view;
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
    // A second unbind() throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgActionBarBack = null;
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mRecyclerCharge = null;
    target.mBtnSubmit = null;
    target.mTvNumber = null;
    target.mEditFill = null;
    target.mBtnAutoFill = null;

    // Listeners are detached as well as fields nulled, because each listener holds the activity
    // through its captured target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnAutoFillView.setOnClickListener(null);
    btnAutoFillView = null;

    this.target = null;
  }
}
