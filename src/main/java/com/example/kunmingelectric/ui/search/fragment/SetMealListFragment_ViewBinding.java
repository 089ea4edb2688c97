/*
 * Copies twelve views out of a fragment's inflated layout into the matching fields of a
 * SetMealListFragment, and clears them again. The constructor resolves each view by resource id
 * from source, checks its class and assigns it straight to the target's field, so those fields
 * must not be private. unbind nulls every one of those fields and then drops the target, so it
 * works once per binding and a second call throws.
 */
package com.example.kunmingelectric.ui.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound lets the same binding fill the fields of any subclass of SetMealListFragment.
 */
public class SetMealListFragment_ViewBinding<T extends SetMealListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SetMealListFragment_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same fragment later; a non-null target also marks the binding
    // as still live.
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws an IllegalStateException naming the quoted
    // field when the id is missing from source or the view has another class, so a layout change
    // shows up at bind time rather than as a later null.
    target.mTvSetMealListNew = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_list_new, "field 'mTvSetMealListNew'", TextView.class);
    target.mTvSetMealListVolume = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_list_volume, "field 'mTvSetMealListVolume'", TextView.class);
    target.mTvSetMealListPrice = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_list_price, "field 'mTvSetMealListPrice'", TextView.class);
    target.mIvSetMealListPrice = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_list_price, "field 'mIvSetMealListPrice'", ImageView.class);
    target.mRlytSetMealListPrice = Utils.findRequiredViewAsType(source, R.id.rlyt_set_meal_list_price, "field 'mRlytSetMealListPrice'", RelativeLayout.class);
    target.mTvSetMealListChoice = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_list_choice, "field 'mTvSetMealListChoice'", TextView.class);
    target.mIvSetMealListChoice = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_list_choice, "field 'mIvSetMealListChoice'", ImageView.class);
    target.mRlytSetMealListChoice = Utils.findRequiredViewAsType(source, R.id.rlyt_set_meal_list_choice, "field 'mRlytSetMealListChoice'", RelativeLayout.class);
    target.mLlytSetMealListEmpty = Utils.findRequiredViewAsType(source, R.id.llyt_set_meal_list_empty, "field 'mLlytSetMealListEmpty'", LinearLayout.class);
    target.mRvSetMealListMain = Utils.findRequiredViewAsType(source, R.id.rv_set_meal_list_main, "field 'mRvSetMealListMain'", RecyclerView.class);
    target.mSrlytSetMealListMain = Utils.findRequiredViewAsType(source, R.id.srlyt_set_meal_list_main, "field 'mSrlytSetMealListMain'", SmartRefreshLayout.class);
    target.mFabtnSetMealListUp = Utils.findRequiredViewAsType(source, R.id.fabtn_set_meal_list_up, "field 'mFabtnSetMealListUp'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a second unbind fail loudly instead of passing silently over fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSetMealListNew = null;
    target.mTvSetMealListVolume = null;
    target.mTvSetMealListPrice = null;
    target.mIvSetMealListPrice = null;
    target.mRlytSetMealListPrice = null;
    target.mTvSetMealListChoice = null;
    target.mIvSetMealListChoice = null;
    target.mRlytSetMealListChoice = null;
    target.mLlytSetMealListEmpty = null;
    target.mRvSetMealListMain = null;
    target.mSrlytSetMealListMain = null;
    target.mFabtnSetMealListUp = null;

    this.target = null;
  }
}
