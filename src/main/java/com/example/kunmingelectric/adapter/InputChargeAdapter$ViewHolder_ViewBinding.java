/*
 * Populates the six row views of an InputChargeAdapter holder from its inflated item view when
 * constructed, and clears them again on unbind. Each field is looked up by its layout ID through
 * ButterKnife's Utils and cast to the declared type, and the string argument names the field for
 * that lookup.
 */
package com.example.kunmingelectric.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class InputChargeAdapter$ViewHolder_ViewBinding<T extends InputChargeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InputChargeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mEditNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'mEditNumber'", EditText.class);
    target.mTvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'mTvInventory'", TextView.class);
    target.mTvDeviation = Utils.findRequiredViewAsType(source, R.id.tv_deviation, "field 'mTvDeviation'", TextView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDate = null;
    target.mTvPrice = null;
    target.mEditNumber = null;
    target.mTvInventory = null;
    target.mTvDeviation = null;
    target.mTvHistory = null;

    this.target = null;
  }
}
