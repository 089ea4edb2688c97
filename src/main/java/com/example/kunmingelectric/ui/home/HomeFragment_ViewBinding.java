/*
 * Wires the home fragment's views into its fields. The constructor looks up each view by id inside
 * source, checks its class, and stores it in the matching field of target. unbind sets every one
 * of those fields back to null and then forgets the target. The layout holding all these ids must
 * already be inflated into source before construction, because each lookup is required. unbind can
 * succeed only once; a second call throws IllegalStateException.
 */
package com.example.kunmingelectric.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.FloatingDraftButton;
import com.example.kunmingelectric.widget.MyIndicator;
import com.example.kunmingelectric.widget.MyViewPager;
import com.example.kunmingelectric.widget.ScrollTextView;
import com.example.kunmingelectric.widget.SquareLayout;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by HomeFragment, so the binding can assign fields of the fragment or of a subclass.
 * Those fields must be visible from this package, because they are written directly.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * This holds the fragment until unbind runs. A null value means the bindings have already been
   * cleared.
   */
  protected T target;

  /**
   * Annotated to run on the main thread, since it touches views.
   */
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the given class. The quoted field name appears in that message. The first
    // failure stops the constructor, so fields above it stay assigned and those below stay unset.
    target.mLlytHomeSearch = Utils.findRequiredViewAsType(source, R.id.llyt_home_search, "field 'mLlytHomeSearch'", LinearLayout.class);
    target.mVpHomeBanner = Utils.findRequiredViewAsType(source, R.id.vp_home_banner, "field 'mVpHomeBanner'", MyViewPager.class);
    target.mMiHomeIndicator = Utils.findRequiredViewAsType(source, R.id.mi_home_indicator, "field 'mMiHomeIndicator'", MyIndicator.class);
    // The pull-to-refresh container, typed as SmartRefreshLayout.
    target.mSrlytHomeRefresh = Utils.findRequiredViewAsType(source, R.id.srlyt_home_refresh, "field 'mSrlytHomeRefresh'", SmartRefreshLayout.class);
    target.mStvHomeNews = Utils.findRequiredViewAsType(source, R.id.stv_home_news, "field 'mStvHomeNews'", ScrollTextView.class);
    target.mIvHomeNewsMore = Utils.findRequiredViewAsType(source, R.id.iv_home_news_more, "field 'mIvHomeNewsMore'", ImageView.class);
    target.mTvHomeNews = Utils.findRequiredViewAsType(source, R.id.tv_home_news, "field 'mTvHomeNews'", TextView.class);
    target.mCvHomeNews = Utils.findRequiredViewAsType(source, R.id.cv_home_news, "field 'mCvHomeNews'", CardView.class);
    target.mLlytHomeGuide = Utils.findRequiredViewAsType(source, R.id.llyt_home_guide, "field 'mLlytHomeGuide'", LinearLayout.class);
    target.mLlytHomeHistory = Utils.findRequiredViewAsType(source, R.id.llyt_home_history, "field 'mLlytHomeHistory'", LinearLayout.class);
    target.mLlytHomePay = Utils.findRequiredViewAsType(source, R.id.llyt_home_pay, "field 'mLlytHomePay'", LinearLayout.class);
    target.mLlytHomeCalculate = Utils.findRequiredViewAsType(source, R.id.llyt_home_calculate, "field 'mLlytHomeCalculate'", LinearLayout.class);
    target.mLlytHomeMeal = Utils.findRequiredViewAsType(source, R.id.llyt_home_meal, "field 'mLlytHomeMeal'", LinearLayout.class);
    // The chart fields are MPAndroidChart types: CombinedChart here, and LineChart for the year
    // and three-year charts.
    target.mCcHomeMonthPrice = Utils.findRequiredViewAsType(source, R.id.cc_home_month_price, "field 'mCcHomeMonthPrice'", CombinedChart.class);
    target.mLcHomeYearPrice = Utils.findRequiredViewAsType(source, R.id.lc_home_year_price, "field 'mLcHomeYearPrice'", LineChart.class);
    target.mTvHomeAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_home_average_price, "field 'mTvHomeAveragePrice'", TextView.class);
    target.mTvHomeMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_max_price, "field 'mTvHomeMaxPrice'", TextView.class);
    target.mTvHomeMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_min_price, "field 'mTvHomeMinPrice'", TextView.class);
    target.mTvHomeVolume = Utils.findRequiredViewAsType(source, R.id.tv_home_volume, "field 'mTvHomeVolume'", TextView.class);
    target.mTvHomeTime = Utils.findRequiredViewAsType(source, R.id.tv_home_time, "field 'mTvHomeTime'", TextView.class);
    target.mTvHomeSetMealMore = Utils.findRequiredViewAsType(source, R.id.tv_home_set_meal_more, "field 'mTvHomeSetMealMore'", TextView.class);
    target.mBtnHomeInvite = Utils.findRequiredViewAsType(source, R.id.btn_home_invite, "field 'mBtnHomeInvite'", Button.class);
    target.mTvHomeCreditAll = Utils.findRequiredViewAsType(source, R.id.tv_home_credit_all, "field 'mTvHomeCreditAll'", TextView.class);
    target.mTvHomeCreditAllDate = Utils.findRequiredViewAsType(source, R.id.tv_home_credit_all_date, "field 'mTvHomeCreditAllDate'", TextView.class);
    target.mRvHomeSetMeal = Utils.findRequiredViewAsType(source, R.id.rv_home_set_meal, "field 'mRvHomeSetMeal'", RecyclerView.class);
    // This field is bound as a RecyclerView, unlike mCvHomeNews, which is a CardView. The view at
    // cv_home_credit must be a RecyclerView or the class check throws.
    target.mCvHomeCredit = Utils.findRequiredViewAsType(source, R.id.cv_home_credit, "field 'mCvHomeCredit'", RecyclerView.class);
    target.mImgHomeContainer = Utils.findRequiredViewAsType(source, R.id.img_home_container, "field 'mImgHomeContainer'", ImageView.class);
    // SquareLayout and the other custom widgets come from the app's widget package, so layout and
    // field types must name the same classes.
    target.mSlytHomeLikeFirst = Utils.findRequiredViewAsType(source, R.id.slyt_home_like_first, "field 'mSlytHomeLikeFirst'", SquareLayout.class);
    target.mSlytHomeLikeSecond = Utils.findRequiredViewAsType(source, R.id.slyt_home_like_second, "field 'mSlytHomeLikeSecond'", SquareLayout.class);
    // The three year buttons are bound separately. Nothing here links them to
    // mLcHomeLastThreeYears or mRcHomeLastThreeYears.
    target.mBtnHomeFirstYear = Utils.findRequiredViewAsType(source, R.id.btn_home_first_year, "field 'mBtnHomeFirstYear'", Button.class);
    target.mBtnHomeSecondYear = Utils.findRequiredViewAsType(source, R.id.btn_home_second_year, "field 'mBtnHomeSecondYear'", Button.class);
    target.mBtnHomeThirdYear = Utils.findRequiredViewAsType(source, R.id.btn_home_third_year, "field 'mBtnHomeThirdYear'", Button.class);
    target.mLcHomeLastThreeYears = Utils.findRequiredViewAsType(source, R.id.lc_home_last_three_years, "field 'mLcHomeLastThreeYears'", LineChart.class);
    target.mRcHomeLastThreeYears = Utils.findRequiredViewAsType(source, R.id.rc_home_last_three_years, "field 'mRcHomeLastThreeYears'", RecyclerView.class);
    target.mFdbFloatBall = Utils.findRequiredViewAsType(source, R.id.fdb_float_ball, "field 'mFdbFloatBall'", FloatingDraftButton.class);
    // ivAsk is the last lookup, so it is assigned only when every earlier required view was found
    // with the right class.
    target.ivAsk = Utils.findRequiredViewAsType(source, R.id.iv_ask, "field 'ivAsk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the null check and the clearing below use the same
    // reference.
    T target = this.target;
    // This guard makes a repeated unbind fail loudly rather than silently touching a fragment it
    // no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from keeping its old views reachable through these
    // references. Any later read of them in the fragment gets null.
    target.mLlytHomeSearch = null;
    target.mVpHomeBanner = null;
    target.mMiHomeIndicator = null;
    target.mSrlytHomeRefresh = null;
    target.mStvHomeNews = null;
    target.mIvHomeNewsMore = null;
    target.mTvHomeNews = null;
    target.mCvHomeNews = null;
    target.mLlytHomeGuide = null;
    target.mLlytHomeHistory = null;
    target.mLlytHomePay = null;
    target.mLlytHomeCalculate = null;
    target.mLlytHomeMeal = null;
    target.mCcHomeMonthPrice = null;
    target.mLcHomeYearPrice = null;
    target.mTvHomeAveragePrice = null;
    target.mTvHomeMaxPrice = null;
    target.mTvHomeMinPrice = null;
    target.mTvHomeVolume = null;
    target.mTvHomeTime = null;
    target.mTvHomeSetMealMore = null;
    target.mBtnHomeInvite = null;
    target.mTvHomeCreditAll = null;
    target.mTvHomeCreditAllDate = null;
    target.mRvHomeSetMeal = null;
    target.mCvHomeCredit = null;
    target.mImgHomeContainer = null;
    target.mSlytHomeLikeFirst = null;
    target.mSlytHomeLikeSecond = null;
    target.mBtnHomeFirstYear = null;
    target.mBtnHomeSecondYear = null;
    target.mBtnHomeThirdYear = null;
    target.mLcHomeLastThreeYears = null;
    target.mRcHomeLastThreeYears = null;
    target.mFdbFloatBall = null;
    target.ivAsk = null;

    // Clearing the target drops the reference to the fragment and arms the guard above for any
    // further unbind call.
    this.target = null;
  }
}
