/*
 * Binds the views of an order preview layout to fields of an OrderPreviewActivity and sends clicks
 * from four of those views to its onClick method, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id under source, checks its type and assigns it to
 * the matching field on target. It also keeps the four clickable views in this object so their
 * listeners can be removed later. unbind undoes all of this: it nulls every field, detaches the
 * four listeners and clears target, so it can succeed only once.
 */
package com.example.kunmingelectric.ui.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.TableView;

/**
 * The type parameter lets a subclass of the activity reuse this binding. Because fields are
 * assigned as target.mX, every bound field on the activity must be visible from this package, not
 * private.
 */
public class OrderPreviewActivity_ViewBinding<T extends OrderPreviewActivity> implements Unbinder {
  /**
   * Holds the bound screen until unbind sets it to null; that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * This field and the three below keep the raw clickable views apart from the activity's fields,
   * so unbind can still reach them to remove listeners after the activity's references are nulled.
   */
  private View mBtnPayView;

  private View mTvPlusDevRuleBtnView;

  private View mTvMinusDevRuleBtnView;

  private View mTvContactServiceView;

  /**
   * Must run on the main thread. Each required lookup fails with an exception if the id is absent
   * from source or the view has another type. The quoted description names the field in that error
   * message.
   */
  @UiThread
  public OrderPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each of the four clickable views, which need both a raw View and
    // a cast reference.
    View view;
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mImgBlur = Utils.findRequiredViewAsType(source, R.id.img_blur, "field 'mImgBlur'", ImageView.class);
    target.mImgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'mImgOrder'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'mTvCompleteTime'", TextView.class);
    target.mTvContinueTime = Utils.findRequiredViewAsType(source, R.id.tv_continue_time, "field 'mTvContinueTime'", TextView.class);
    target.mTvFixFee = Utils.findRequiredViewAsType(source, R.id.tv_fix_fee, "field 'mTvFixFee'", TextView.class);
    target.mTvMealDeposit = Utils.findRequiredViewAsType(source, R.id.tv_meal_deposit, "field 'mTvMealDeposit'", TextView.class);
    target.mLinearBlur = Utils.findRequiredViewAsType(source, R.id.linear_blur, "field 'mLinearBlur'", LinearLayout.class);
    target.mTvOrderUnit = Utils.findRequiredViewAsType(source, R.id.tv_order_unit, "field 'mTvOrderUnit'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'mTvElectric'", TextView.class);
    target.mTvBreakRule = Utils.findRequiredViewAsType(source, R.id.tv_break_rule, "field 'mTvBreakRule'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvPlusRule = Utils.findRequiredViewAsType(source, R.id.tv_plus_rule, "field 'mTvPlusRule'", TextView.class);
    target.mTvPlusType = Utils.findRequiredViewAsType(source, R.id.tv_plus_type, "field 'mTvPlusType'", TextView.class);
    target.mTableViewPlus = Utils.findRequiredViewAsType(source, R.id.tableView_plus, "field 'mTableViewPlus'", TableView.class);
    target.mTvMinusRule = Utils.findRequiredViewAsType(source, R.id.tv_minus_rule, "field 'mTvMinusRule'", TextView.class);
    target.mTvMinusType = Utils.findRequiredViewAsType(source, R.id.tv_minus_type, "field 'mTvMinusType'", TextView.class);
    target.mTableViewMinus = Utils.findRequiredViewAsType(source, R.id.tableView_minus, "field 'mTableViewMinus'", TableView.class);
    target.mTvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'mTvReasonTitle'", TextView.class);
    target.mRelativeReason = Utils.findRequiredViewAsType(source, R.id.relative_reason, "field 'mRelativeReason'", RelativeLayout.class);
    target.mTvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'mTvTotalPay'", TextView.class);
    target.mTvDepositPay = Utils.findRequiredViewAsType(source, R.id.tv_deposit_pay, "field 'mTvDepositPay'", TextView.class);
    target.mTvContractPay = Utils.findRequiredViewAsType(source, R.id.tv_contract_pay, "field 'mTvContractPay'", TextView.class);
    // Clickable views are bound in two steps: findRequiredView returns the plain View, then
    // castView checks it against the field's type. The description names both the field and
    // onClick, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    // The uncast view is stored so unbind can detach the listener set on the next line.
    mBtnPayView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a rapid double tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same onClick, so the activity has to tell them apart
        // by the id of v.
        target.onClick(v);
      }
    });
    target.mTvAgentNumber = Utils.findRequiredViewAsType(source, R.id.tv_agent_number, "field 'mTvAgentNumber'", TextView.class);
    target.mLinearPlusDevType = Utils.findRequiredViewAsType(source, R.id.linear_plus_dev_type, "field 'mLinearPlusDevType'", LinearLayout.class);
    target.mLinearMinusDevType = Utils.findRequiredViewAsType(source, R.id.linear_minus_dev_type, "field 'mLinearMinusDevType'", LinearLayout.class);
    target.mEditReason = Utils.findRequiredViewAsType(source, R.id.edit_reason_purchase, "field 'mEditReason'", EditText.class);
    target.mTvPriceAddition = Utils.findRequiredViewAsType(source, R.id.tv_price_addition, "field 'mTvPriceAddition'", TextView.class);
    target.mTvPlusTableTip = Utils.findRequiredViewAsType(source, R.id.tv_plus_table_tip, "field 'mTvPlusTableTip'", TextView.class);
    target.mTvMinusTableTip = Utils.findRequiredViewAsType(source, R.id.tv_minus_table_tip, "field 'mTvMinusTableTip'", TextView.class);
    target.mWebMealRisk = Utils.findRequiredViewAsType(source, R.id.web_meal_risk, "field 'mWebMealRisk'", WebView.class);
    target.mLinearMinusPrice = Utils.findRequiredViewAsType(source, R.id.linear_minus_price, "field 'mLinearMinusPrice'", LinearLayout.class);
    target.mLinearPlusPrice = Utils.findRequiredViewAsType(source, R.id.linear_plus_price, "field 'mLinearPlusPrice'", LinearLayout.class);
    target.mTvPlusPrice = Utils.findRequiredViewAsType(source, R.id.tv_plus_price, "field 'mTvPlusPrice'", TextView.class);
    target.mTvMinusPrice = Utils.findRequiredViewAsType(source, R.id.tv_minus_price, "field 'mTvMinusPrice'", TextView.class);
    // Same two-step lookup, stored reference and debounced listener as the pay button, here for
    // the plus rule button.
    view = Utils.findRequiredView(source, R.id.tv_plus_dev_rule_btn, "field 'mTvPlusDevRuleBtn' and method 'onClick'");
    target.mTvPlusDevRuleBtn = Utils.castView(view, R.id.tv_plus_dev_rule_btn, "field 'mTvPlusDevRuleBtn'", TextView.class);
    mTvPlusDevRuleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern for the minus rule button.
    view = Utils.findRequiredView(source, R.id.tv_minus_dev_rule_btn, "field 'mTvMinusDevRuleBtn' and method 'onClick'");
    target.mTvMinusDevRuleBtn = Utils.castView(view, R.id.tv_minus_dev_rule_btn, "field 'mTvMinusDevRuleBtn'", TextView.class);
    mTvMinusDevRuleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern for the contact service view. This is the last binding, so a failure here
    // leaves the earlier fields assigned and their listeners attached.
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'mTvContactService' and method 'onClick'");
    target.mTvContactService = Utils.castView(view, R.id.tv_contact_service, "field 'mTvContactService'", TextView.class);
    mTvContactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this implementation so these fields and listeners
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the null check and the clearing below all work on the
    // same reference.
    T target = this.target;
    // A second call, or any call after a completed unbind, finds target null and throws instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so the activity no longer holds references to the views after
    // unbind.
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mImgBlur = null;
    target.mImgOrder = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvCompleteTime = null;
    target.mTvContinueTime = null;
    target.mTvFixFee = null;
    target.mTvMealDeposit = null;
    target.mLinearBlur = null;
    target.mTvOrderUnit = null;
    target.mTvStartTime = null;
    target.mTvElectric = null;
    target.mTvBreakRule = null;
    target.mTvDeposit = null;
    target.mTvPlusRule = null;
    target.mTvPlusType = null;
    target.mTableViewPlus = null;
    target.mTvMinusRule = null;
    target.mTvMinusType = null;
    target.mTableViewMinus = null;
    target.mTvReasonTitle = null;
    target.mRelativeReason = null;
    target.mTvTotalPay = null;
    target.mTvDepositPay = null;
    target.mTvContractPay = null;
    target.mBtnPay = null;
    target.mTvAgentNumber = null;
    target.mLinearPlusDevType = null;
    target.mLinearMinusDevType = null;
    target.mEditReason = null;
    target.mTvPriceAddition = null;
    target.mTvPlusTableTip = null;
    target.mTvMinusTableTip = null;
    target.mWebMealRisk = null;
    target.mLinearMinusPrice = null;
    target.mLinearPlusPrice = null;
    target.mTvPlusPrice = null;
    target.mTvMinusPrice = null;
    target.mTvPlusDevRuleBtn = null;
    target.mTvMinusDevRuleBtn = null;
    target.mTvContactService = null;

    // Each anonymous listener captures target, so a view that kept its listener would keep the
    // activity reachable. The listeners are cleared on the stored views because the activity's own
    // references were just nulled.
    mBtnPayView.setOnClickListener(null);
    mBtnPayView = null;
    mTvPlusDevRuleBtnView.setOnClickListener(null);
    mTvPlusDevRuleBtnView = null;
    mTvMinusDevRuleBtnView.setOnClickListener(null);
    mTvMinusDevRuleBtnView = null;
    mTvContactServiceView.setOnClickListener(null);
    mTvContactServiceView = null;

    // Cleared last, after every step that uses target has finished; this is what makes the guard
    // above reject later calls.
    this.target = null;
  }
}
