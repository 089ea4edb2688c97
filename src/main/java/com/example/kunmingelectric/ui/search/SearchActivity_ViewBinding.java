/*
 * Connects SearchActivity's view fields to the views under a given root view, and later releases
 * them. The constructor looks up each view by its layout id and assigns it to the matching field
 * of the target. unbind clears those same fields and the stored target. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.example.kunmingelectric.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.UnScrollViewPager;

/**
 * The type parameter lets one binding serve SearchActivity or a subclass. Because the target's
 * fields are assigned directly from here, those fields cannot be private.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set until unbind, where null marks the bindings
   * as cleared.
   */
  protected T target;

  /**
   * Must run on the main thread. Each lookup finds the view with that id under source and casts it
   * to the given class. A missing view makes ButterKnife throw an IllegalStateException whose
   * message uses the quoted field description, so a layout lacking any of these ids fails here
   * rather than at first use.
   */
  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mDlytSearchMain = Utils.findRequiredViewAsType(source, R.id.dlyt_search_main, "field 'mDlytSearchMain'", DrawerLayout.class);
    target.mLlytSearchMain = Utils.findRequiredViewAsType(source, R.id.llyt_search_main, "field 'mLlytSearchMain'", LinearLayout.class);
    target.mImgActionBarBack = Utils.findRequiredViewAsType(source, R.id.img_actionBar_back, "field 'mImgActionBarBack'", ImageView.class);
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mRlytActionBarMain = Utils.findRequiredViewAsType(source, R.id.rlyt_actionBar_main, "field 'mRlytActionBarMain'", RelativeLayout.class);
    target.mEtSearchSearch = Utils.findRequiredViewAsType(source, R.id.et_search_search, "field 'mEtSearchSearch'", EditText.class);
    target.mTvSearchSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_search, "field 'mTvSearchSearch'", TextView.class);
    target.mTlSearchMain = Utils.findRequiredViewAsType(source, R.id.tl_search_main, "field 'mTlSearchMain'", TabLayout.class);
    // The view with this id in the layout must be this custom pager class, or the cast fails.
    target.mVpSearchMain = Utils.findRequiredViewAsType(source, R.id.vp_search_main, "field 'mVpSearchMain'", UnScrollViewPager.class);
    target.mIvSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'mIvSearchDelete'", ImageView.class);
    target.mRvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvSearchHistory'", RecyclerView.class);
    target.mRlytSearchMore = Utils.findRequiredViewAsType(source, R.id.rlyt_search_more, "field 'mRlytSearchMore'", RelativeLayout.class);
    target.mTvSearchMore = Utils.findRequiredViewAsType(source, R.id.tv_search_more, "field 'mTvSearchMore'", TextView.class);
    target.mRlytSearchUp = Utils.findRequiredViewAsType(source, R.id.rlyt_search_up, "field 'mRlytSearchUp'", RelativeLayout.class);
    target.mTvSearchUp = Utils.findRequiredViewAsType(source, R.id.tv_search_up, "field 'mTvSearchUp'", TextView.class);
    target.mRlytSearchHistoryMain = Utils.findRequiredViewAsType(source, R.id.rlyt_search_history_main, "field 'mRlytSearchHistoryMain'", RelativeLayout.class);
    target.mTvSearchMonthStart = Utils.findRequiredViewAsType(source, R.id.tv_search_month_start, "field 'mTvSearchMonthStart'", TextView.class);
    target.mTvSearchMonthEnd = Utils.findRequiredViewAsType(source, R.id.tv_search_month_end, "field 'mTvSearchMonthEnd'", TextView.class);
    target.mEtSearchAverage = Utils.findRequiredViewAsType(source, R.id.et_search_average, "field 'mEtSearchAverage'", EditText.class);
    target.mEtSearchPriceLow = Utils.findRequiredViewAsType(source, R.id.et_search_price_low, "field 'mEtSearchPriceLow'", EditText.class);
    target.mEtSearchPriceHigh = Utils.findRequiredViewAsType(source, R.id.et_search_price_high, "field 'mEtSearchPriceHigh'", EditText.class);
    target.mRvSearchParameter = Utils.findRequiredViewAsType(source, R.id.rv_search_parameter, "field 'mRvSearchParameter'", RecyclerView.class);
    target.mRvSearchCalculate = Utils.findRequiredViewAsType(source, R.id.rv_search_calculate, "field 'mRvSearchCalculate'", RecyclerView.class);
    target.mRvSearchType = Utils.findRequiredViewAsType(source, R.id.rv_search_type, "field 'mRvSearchType'", RecyclerView.class);
    target.mTvSearchReset = Utils.findRequiredViewAsType(source, R.id.tv_search_reset, "field 'mTvSearchReset'", TextView.class);
    target.mTvSearchDone = Utils.findRequiredViewAsType(source, R.id.tv_search_done, "field 'mTvSearchDone'", TextView.class);
    target.mSvSearchSetMeal = Utils.findRequiredViewAsType(source, R.id.sv_search_set_meal, "field 'mSvSearchSetMeal'", ScrollView.class);
    target.mLlytSearchStore = Utils.findRequiredViewAsType(source, R.id.llyt_search_store, "field 'mLlytSearchStore'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call through to it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and every clear below work on one reference.
    T target = this.target;
    // A second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views while the activity object
    // itself lives on.
    target.mDlytSearchMain = null;
    target.mLlytSearchMain = null;
    target.mImgActionBarBack = null;
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mRlytActionBarMain = null;
    target.mEtSearchSearch = null;
    target.mTvSearchSearch = null;
    target.mTlSearchMain = null;
    target.mVpSearchMain = null;
    target.mIvSearchDelete = null;
    target.mRvSearchHistory = null;
    target.mRlytSearchMore = null;
    target.mTvSearchMore = null;
    target.mRlytSearchUp = null;
    target.mTvSearchUp = null;
    target.mRlytSearchHistoryMain = null;
    target.mTvSearchMonthStart = null;
    target.mTvSearchMonthEnd = null;
    target.mEtSearchAverage = null;
    target.mEtSearchPriceLow = null;
    target.mEtSearchPriceHigh = null;
    target.mRvSearchParameter = null;
    target.mRvSearchCalculate = null;
    target.mRvSearchType = null;
    target.mTvSearchReset = null;
    target.mTvSearchDone = null;
    target.mSvSearchSetMeal = null;
    target.mLlytSearchStore = null;

    // Clearing the target last arms the check above for any later call.
    this.target = null;
  }
}
