/*
 * Copies nine views out of a StoreListFragment's inflated layout into its fields, and clears them
 * again. The constructor resolves each id from source and checks its class, throwing on a missing
 * id or a wrong class. unbind nulls the same nine fields and drops the target, so it can run once,
 * and a second call throws IllegalStateException.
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

public class StoreListFragment_ViewBinding<T extends StoreListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreListFragment_ViewBinding(T target, View source) {
    // The stored target is the liveness flag that unbind checks.
    this.target = target;

    target.mTvStoreListVolume = Utils.findRequiredViewAsType(source, R.id.tv_store_list_volume, "field 'mTvStoreListVolume'", TextView.class);
    target.mTvStoreListCredit = Utils.findRequiredViewAsType(source, R.id.tv_store_list_credit, "field 'mTvStoreListCredit'", TextView.class);
    // Required like the others, so these ids must stay in the layout even though the fragment
    // itself only attaches a listener to the surrounding choice layout.
    target.mTvStoreListChoice = Utils.findRequiredViewAsType(source, R.id.tv_store_list_choice, "field 'mTvStoreListChoice'", TextView.class);
    target.mIvStoreListChoice = Utils.findRequiredViewAsType(source, R.id.iv_store_list_choice, "field 'mIvStoreListChoice'", ImageView.class);
    target.mRlytStoreListChoice = Utils.findRequiredViewAsType(source, R.id.rlyt_store_list_choice, "field 'mRlytStoreListChoice'", RelativeLayout.class);
    target.mLlytStoreListEmpty = Utils.findRequiredViewAsType(source, R.id.llyt_store_list_empty, "field 'mLlytStoreListEmpty'", LinearLayout.class);
    target.mRvStoreListMain = Utils.findRequiredViewAsType(source, R.id.rv_store_list_main, "field 'mRvStoreListMain'", RecyclerView.class);
    target.mSrlytStoreListMain = Utils.findRequiredViewAsType(source, R.id.srlyt_store_list_main, "field 'mSrlytStoreListMain'", SmartRefreshLayout.class);
    target.mFabtnStoreListUp = Utils.findRequiredViewAsType(source, R.id.fabtn_store_list_up, "field 'mFabtnStoreListUp'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local once lets the check and the clearing act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStoreListVolume = null;
    target.mTvStoreListCredit = null;
    target.mTvStoreListChoice = null;
    target.mIvStoreListChoice = null;
    target.mRlytStoreListChoice = null;
    target.mLlytStoreListEmpty = null;
    target.mRvStoreListMain = null;
    target.mSrlytStoreListMain = null;
    target.mFabtnStoreListUp = null;

    this.target = null;
  }
}
