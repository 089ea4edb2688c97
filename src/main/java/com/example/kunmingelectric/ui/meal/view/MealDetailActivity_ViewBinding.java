/*
 * Connects a MealDetailActivity to the views of its layout and routes their taps back to it. The
 * constructor looks up each view under source by resource id and stores it in the activity's
 * matching field. For clickable views it attaches a debouncing listener that calls target.onClick
 * with the tapped view. The private fields keep those clicked views so that unbind, called once
 * after construction, can detach every listener and null every field the constructor set.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.CreditView;

/**
 * T admits subclasses of MealDetailActivity, which receive the same field assignments and the same
 * onClick forwarding.
 */
public class MealDetailActivity_ViewBinding<T extends MealDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a repeat call and throws.
   */
  protected T target;

  /**
   * Each ...ClickView field keeps a view that got a listener, only so unbind can remove it. Eight
   * are held, and two of them (the back frame and tv_enter) have no field on the activity.
   */
  private View linearStoreClickView;

  private View linearServiceClickView;

  private View linearCollectClickView;

  private View btnAddCartClickView;

  private View btnBuyNowClickView;

  private View tvGoodCommentClickView;

  private View frameActionBarBackClickView;

  private View tvEnterClickView;

  /**
   * Must run on the main thread with a source whose tree holds every id below. A missing id, or a
   * view of the wrong class, throws IllegalStateException quoting the field or method string, and
   * fields assigned before the failing lookup stay set on the target.
   */
  @UiThread
  public MealDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found untyped first so the same instance can
    // be cast into the activity field and also kept for unbind.
    View view;
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mTvMealPrice = Utils.findRequiredViewAsType(source, R.id.tv_meal_price, "field 'mTvMealPrice'", TextView.class);
    target.mTvMealName = Utils.findRequiredViewAsType(source, R.id.tv_meal_name, "field 'mTvMealName'", TextView.class);
    target.mTvMealSale = Utils.findRequiredViewAsType(source, R.id.tv_meal_sale, "field 'mTvMealSale'", TextView.class);
    target.mTvMealStatus = Utils.findRequiredViewAsType(source, R.id.tv_meal_status, "field 'mTvMealStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_store, "field 'mLinearStore' and method 'onClick'");
    target.mLinearStore = Utils.castView(view, R.id.linear_store, "field 'mLinearStore'", LinearLayout.class);
    linearStoreClickView = view;
    // Every listener here forwards to the single target.onClick, so that method must branch on p0;
    // for example, a tap on btn_buy_now arrives as the Button whose id is btn_buy_now. The
    // debouncing base drops a tap that lands before its posted re-enable runs, so a quick double
    // tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_service, "field 'mLinearService' and method 'onClick'");
    target.mLinearService = Utils.castView(view, R.id.linear_service, "field 'mLinearService'", LinearLayout.class);
    linearServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_collect, "field 'mLinearCollect' and method 'onClick'");
    target.mLinearCollect = Utils.castView(view, R.id.linear_collect, "field 'mLinearCollect'", LinearLayout.class);
    linearCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'mBtnAddCart' and method 'onClick'");
    target.mBtnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'mBtnAddCart'", Button.class);
    btnAddCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'mBtnBuyNow' and method 'onClick'");
    target.mBtnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'mBtnBuyNow'", Button.class);
    btnBuyNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMealPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_meal_price_unit, "field 'mTvMealPriceUnit'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mImgCompanyLogo = Utils.findRequiredViewAsType(source, R.id.img_company_logo, "field 'mImgCompanyLogo'", ImageView.class);
    target.mImgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'mImgProduct'", ImageView.class);
    target.mCreditView = Utils.findRequiredViewAsType(source, R.id.rb_credit_level, "field 'mCreditView'", CreditView.class);
    target.mImgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'mImgCollect'", ImageView.class);
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_meal_detail_bottom, "field 'mLinearBottom'", LinearLayout.class);
    target.mStoreState = Utils.findRequiredViewAsType(source, R.id.constraint_state, "field 'mStoreState'", ConstraintLayout.class);
    target.mFrameMain = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'mFrameMain'", CoordinatorLayout.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_meal, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_meal, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_good_comment, "field 'mTvGoodComment' and method 'onClick'");
    target.mTvGoodComment = Utils.castView(view, R.id.tv_good_comment, "field 'mTvGoodComment'", TextView.class);
    tvGoodCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here, because the activity keeps no field for this view; the
    // ClickView field is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.frame_actionBar_back, "method 'onClick'");
    frameActionBarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
    tvEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once, after the views are no longer needed; a second call throws. Subclasses that
   * override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below use one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the 23 view fields set by the constructor, so the activity no longer references the
    // layout's views.
    target.mTvActionBarTitle = null;
    target.mTvMealPrice = null;
    target.mTvMealName = null;
    target.mTvMealSale = null;
    target.mTvMealStatus = null;
    target.mLinearStore = null;
    target.mLinearService = null;
    target.mLinearCollect = null;
    target.mBtnAddCart = null;
    target.mBtnBuyNow = null;
    target.mTvMealPriceUnit = null;
    target.mTvCompanyName = null;
    target.mImgCompanyLogo = null;
    target.mImgProduct = null;
    target.mCreditView = null;
    target.mImgCollect = null;
    target.mLinearBottom = null;
    target.mStoreState = null;
    target.mFrameMain = null;
    target.mTvState = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvGoodComment = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners hold
    // target and this binding, so detaching them stops the views from retaining either one.
    linearStoreClickView.setOnClickListener(null);
    linearStoreClickView = null;
    linearServiceClickView.setOnClickListener(null);
    linearServiceClickView = null;
    linearCollectClickView.setOnClickListener(null);
    linearCollectClickView = null;
    btnAddCartClickView.setOnClickListener(null);
    btnAddCartClickView = null;
    btnBuyNowClickView.setOnClickListener(null);
    btnBuyNowClickView = null;
    tvGoodCommentClickView.setOnClickListener(null);
    tvGoodCommentClickView = null;
    frameActionBarBackClickView.setOnClickListener(null);
    frameActionBarBackClickView = null;
    tvEnterClickView.setOnClickListener(null);
    tvEnterClickView = null;

    // Cleared last; this is what makes a later unbind throw.
    this.target = null;
  }
}
