/*
 * Binds the store screen's views from an inflated root view into fields of a StoreActivity, and
 * later clears them again, using ButterKnife's Unbinder contract. The constructor looks up each
 * view by resource id and assigns it to the matching field on the target. unbind sets the same
 * fields back to null and then drops the target reference. The calls must come in order: build the
 * binding once the layout is in place, and call unbind at most once, since a second call throws.
 */
package com.example.kunmingelectric.ui.store.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.CreditView;
import com.example.kunmingelectric.widget.MyIndicator;
import com.example.kunmingelectric.widget.MyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on T so the same binding can assign the fields of StoreActivity or of any subclass of it.
 */
public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  /**
   * Holds the activity being bound until unbind; a null here marks the bindings as already
   * cleared, which unbind checks before doing anything.
   */
  protected T target;

  /**
   * Every id looked up below must exist under source, and the view there must be the given class
   * or a subclass of it; otherwise findRequiredViewAsType fails, and its quoted string names the
   * field in the error.
   */
  @UiThread
  public StoreActivity_ViewBinding(T target, View source) {
    // Stored first so that unbind later clears fields on this same object rather than on some
    // other instance.
    this.target = target;

    target.mIvStoreBack = Utils.findRequiredViewAsType(source, R.id.iv_store_back, "field 'mIvStoreBack'", ImageView.class);
    target.mLlytStoreSearch = Utils.findRequiredViewAsType(source, R.id.llyt_store_search, "field 'mLlytStoreSearch'", LinearLayout.class);
    target.mTvStoreCompany = Utils.findRequiredViewAsType(source, R.id.tv_store_company, "field 'mTvStoreCompany'", TextView.class);
    target.mCvStoreCreditLevel = Utils.findRequiredViewAsType(source, R.id.cv_store_credit_level, "field 'mCvStoreCreditLevel'", CreditView.class);
    target.mTvStoreStartInvite = Utils.findRequiredViewAsType(source, R.id.tv_store_start_invite, "field 'mTvStoreStartInvite'", TextView.class);
    target.mIvStoreLike = Utils.findRequiredViewAsType(source, R.id.iv_store_like, "field 'mIvStoreLike'", ImageView.class);
    target.mLlytStoreInformation = Utils.findRequiredViewAsType(source, R.id.llyt_store_information, "field 'mLlytStoreInformation'", LinearLayout.class);
    // The banner pager and its indicator are bound as the project's own widget classes, so a plain
    // ViewPager or a different view at these ids would fail the type check.
    target.mVpStoreBanner = Utils.findRequiredViewAsType(source, R.id.vp_store_banner, "field 'mVpStoreBanner'", MyViewPager.class);
    target.mMiStoreIndicator = Utils.findRequiredViewAsType(source, R.id.mi_store_indicator, "field 'mMiStoreIndicator'", MyIndicator.class);
    target.mLlytStoreBanner = Utils.findRequiredViewAsType(source, R.id.llyt_store_banner, "field 'mLlytStoreBanner'", LinearLayout.class);
    target.mRvStoreRecommend = Utils.findRequiredViewAsType(source, R.id.rv_store_recommend, "field 'mRvStoreRecommend'", RecyclerView.class);
    target.mSrlytStoreRefresh = Utils.findRequiredViewAsType(source, R.id.srlyt_store_refresh, "field 'mSrlytStoreRefresh'", SmartRefreshLayout.class);
    target.mIvStoreHome = Utils.findRequiredViewAsType(source, R.id.iv_store_home, "field 'mIvStoreHome'", ImageView.class);
    target.mLlytStoreAllMeal = Utils.findRequiredViewAsType(source, R.id.llyt_store_all_meal, "field 'mLlytStoreAllMeal'", LinearLayout.class);
    target.mLlytStoreMealClass = Utils.findRequiredViewAsType(source, R.id.llyt_store_meal_class, "field 'mLlytStoreMealClass'", LinearLayout.class);
    target.mLlytStoreContactService = Utils.findRequiredViewAsType(source, R.id.llyt_store_contact_service, "field 'mLlytStoreContactService'", LinearLayout.class);
    target.mLlytSearchContainer = Utils.findRequiredViewAsType(source, R.id.llyt_search_container, "field 'mLlytSearchContainer'", LinearLayout.class);
    target.mImgSearchContainer = Utils.findRequiredViewAsType(source, R.id.img_search_container, "field 'mImgSearchContainer'", ImageView.class);
    target.mLlytStoreListEmpty = Utils.findRequiredViewAsType(source, R.id.llyt_store_list_empty, "field 'mLlytStoreListEmpty'", LinearLayout.class);
    target.mRvStoreAll = Utils.findRequiredViewAsType(source, R.id.rv_store_all, "field 'mRvStoreAll'", RecyclerView.class);
    target.mLlytStoreRecommend = Utils.findRequiredViewAsType(source, R.id.llyt_store_recommend, "field 'mLlytStoreRecommend'", LinearLayout.class);
    target.mRlytStoreInBlack = Utils.findRequiredViewAsType(source, R.id.rlyt_store_in_black, "field 'mRlytStoreInBlack'", RelativeLayout.class);
    target.mTvStoreInBlack = Utils.findRequiredViewAsType(source, R.id.tv_store_in_black, "field 'mTvStoreInBlack'", TextView.class);
    // These two ids use camelCase, so they must match the layout resource names exactly as
    // written, not a snake_case form.
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of this method, so a repeated call ends here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were assigned; any field added to the constructor
    // needs a matching null assignment here.
    target.mIvStoreBack = null;
    target.mLlytStoreSearch = null;
    target.mTvStoreCompany = null;
    target.mCvStoreCreditLevel = null;
    target.mTvStoreStartInvite = null;
    target.mIvStoreLike = null;
    target.mLlytStoreInformation = null;
    target.mVpStoreBanner = null;
    target.mMiStoreIndicator = null;
    target.mLlytStoreBanner = null;
    target.mRvStoreRecommend = null;
    target.mSrlytStoreRefresh = null;
    target.mIvStoreHome = null;
    target.mLlytStoreAllMeal = null;
    target.mLlytStoreMealClass = null;
    target.mLlytStoreContactService = null;
    target.mLlytSearchContainer = null;
    target.mImgSearchContainer = null;
    target.mLlytStoreListEmpty = null;
    target.mRvStoreAll = null;
    target.mLlytStoreRecommend = null;
    target.mRlytStoreInBlack = null;
    target.mTvStoreInBlack = null;
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;

    // Cleared last so the null check above can detect a second unbind call.
    this.target = null;
  }
}
