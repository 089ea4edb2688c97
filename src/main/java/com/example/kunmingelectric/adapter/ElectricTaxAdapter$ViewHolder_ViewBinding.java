/*
 * Binds the five TextViews of an ElectricTaxAdapter row to the holder's fields by view id, and
 * unbind clears them again. Utils.findRequiredViewAsType throws if an id is missing from the row
 * or has another view type, naming the field in its message. unbind may run once only: a second
 * call finds target null and throws IllegalStateException. The holder fields must stay non-private
 * so they can be assigned here.
 */
package com.example.kunmingelectric.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class ElectricTaxAdapter$ViewHolder_ViewBinding<T extends ElectricTaxAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ElectricTaxAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'mTvElectric'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_fee_mark, "field 'mTvMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mTvUnit = null;
    target.mTvElectric = null;
    target.mTvFee = null;
    target.mTvMark = null;

    this.target = null;
  }
}
