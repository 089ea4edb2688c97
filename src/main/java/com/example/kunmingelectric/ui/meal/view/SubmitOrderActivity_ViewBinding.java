/*
 * Connects a SubmitOrderActivity to the views of its order form and routes their taps back to it.
 * The constructor resolves 41 views under source by resource id into the activity's fields. It
 * also attaches debouncing click listeners to seven views, each forwarding to target.onClick with
 * the tapped view. Three of those seven (the charge number, start time and end time rows) get a
 * listener without being stored on the activity. All seven are also kept privately, so that
 * unbind, called once, can detach every listener and null each field.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.TableView;

/**
 * T admits subclasses of SubmitOrderActivity; target stays non-null between construction and
 * unbind, and a null here is how unbind detects a repeat call.
 */
public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The seven ...ClickView fields exist only so unbind can detach the listeners the constructor
   * set. They are private to the binding, and the activity never reads them.
   */
  private View tvAgentNumberClickView;

  private View btnSubmitClickView;

  private View tvPlusDevRuleBtnClickView;

  private View tvMinusDevRuleBtnClickView;

  private View relativeChargeNumberClickView;

  private View relativeStartTimeClickView;

  private View relativeEndTimeClickView;

  /**
   * Must run on the main thread with a source whose tree holds every id below. A missing id, or a
   * view of the wrong class, throws IllegalStateException whose message quotes the field or method
   * string. Assignments made before the failing lookup remain on the target.
   */
  @UiThread
  public SubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back frame is bound only as a field, with no listener, so taps on it do not reach
    // target.onClick through this binding.
    target.mImgActionBarBack = Utils.findRequiredViewAsType(source, R.id.img_actionBar_back, "field 'mImgActionBarBack'", ImageView.class);
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mImgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'mImgOrder'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'mTvCompleteTime'", TextView.class);
    target.mTvContinueTime = Utils.findRequiredViewAsType(source, R.id.tv_continue_time, "field 'mTvContinueTime'", TextView.class);
    target.mTvFixFee = Utils.findRequiredViewAsType(source, R.id.tv_fix_fee, "field 'mTvFixFee'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    // Found untyped first so the one instance can be cast into mTvAgentNumber and also kept in
    // tvAgentNumberClickView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_agent_number, "field 'mTvAgentNumber' and method 'onClick'");
    target.mTvAgentNumber = Utils.castView(view, R.id.tv_agent_number, "field 'mTvAgentNumber'", TextView.class);
    tvAgentNumberClickView = view;
    // Debounced: a second tap that lands before the listener's posted re-enable runs is dropped,
    // so a quick double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditAgentNumber = Utils.findRequiredViewAsType(source, R.id.edit_agent_number, "field 'mEditAgentNumber'", EditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvPlusTableTip = Utils.findRequiredViewAsType(source, R.id.tv_plus_table_tip, "field 'mTvPlusTableTip'", TextView.class);
    target.mTvMinusTableTip = Utils.findRequiredViewAsType(source, R.id.tv_minus_table_tip, "field 'mTvMinusTableTip'", TextView.class);
    // The edit_start_time, edit_end_time and edit_charge_number ids are checked only against
    // TextView, so any TextView subclass in the layout passes. By contrast, edit_agent_number
    // above must be an EditText.
    target.mEditStartTime = Utils.findRequiredViewAsType(source, R.id.edit_start_time, "field 'mEditStartTime'", TextView.class);
    target.mEditEndTime = Utils.findRequiredViewAsType(source, R.id.edit_end_time, "field 'mEditEndTime'", TextView.class);
    target.mTvChargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_charge_number, "field 'mTvChargeNumber'", TextView.class);
    target.mEditChargeNumber = Utils.findRequiredViewAsType(source, R.id.edit_charge_number, "field 'mEditChargeNumber'", TextView.class);
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    target.mTvMealCancel = Utils.findRequiredViewAsType(source, R.id.tv_meal_cancel, "field 'mTvMealCancel'", TextView.class);
    target.mTvPlusDevRule = Utils.findRequiredViewAsType(source, R.id.tv_plus_dev_rule, "field 'mTvPlusDevRule'", TextView.class);
    target.mTvPlusDevType = Utils.findRequiredViewAsType(source, R.id.tv_plus_dev_type, "field 'mTvPlusDevType'", TextView.class);
    target.mTvPlusDevTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_plus_dev_type_title, "field 'mTvPlusDevTypeTitle'", TextView.class);
    target.mTableViewPlus = Utils.findRequiredViewAsType(source, R.id.tableView_plus, "field 'mTableViewPlus'", TableView.class);
    target.mTvMinusDevRule = Utils.findRequiredViewAsType(source, R.id.tv_minus_dev_rule, "field 'mTvMinusDevRule'", TextView.class);
    target.mTvMinusDevType = Utils.findRequiredViewAsType(source, R.id.tv_minus_dev_type, "field 'mTvMinusDevType'", TextView.class);
    target.mTvMinusDevTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_minus_dev_type_title, "field 'mTvMinusDevTypeTitle'", TextView.class);
    target.mTableViewMinus = Utils.findRequiredViewAsType(source, R.id.tableView_minus, "field 'mTableViewMinus'", TableView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mScrollPlus = Utils.findRequiredViewAsType(source, R.id.scroll_plus, "field 'mScrollPlus'", HorizontalScrollView.class);
    // Every listener in this constructor calls the same target.onClick, so that method must branch
    // on the view it receives; for example, a tap on btn_submit arrives as the Button whose id is
    // btn_submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollMinus = Utils.findRequiredViewAsType(source, R.id.scroll_minus, "field 'mScrollMinus'", HorizontalScrollView.class);
    target.mTvPriceAddition = Utils.findRequiredViewAsType(source, R.id.tv_price_addition, "field 'mTvPriceAddition'", TextView.class);
    target.mTvPlusPrice = Utils.findRequiredViewAsType(source, R.id.tv_plus_price, "field 'mTvPlusPrice'", TextView.class);
    target.mTvMinusPrice = Utils.findRequiredViewAsType(source, R.id.tv_minus_price, "field 'mTvMinusPrice'", TextView.class);
    // These fields are constraint-layout Group helpers, which set the visibility of the views they
    // reference as one unit.
    target.mGroupPlusType = Utils.findRequiredViewAsType(source, R.id.group_plus_type, "field 'mGroupPlusType'", Group.class);
    target.mGroupMinusType = Utils.findRequiredViewAsType(source, R.id.group_minus_type, "field 'mGroupMinusType'", Group.class);
    target.mLinearPlusPrice = Utils.findRequiredViewAsType(source, R.id.linear_plus_price, "field 'mLinearPlusPrice'", LinearLayout.class);
    target.mLinearMinusPrice = Utils.findRequiredViewAsType(source, R.id.linear_minus_price, "field 'mLinearMinusPrice'", LinearLayout.class);
    // The rule buttons follow the same split lookup as the agent number: the view is cast into the
    // activity field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_plus_dev_rule_btn, "field 'mTvPlusDevRuleBtn' and method 'onClick'");
    target.mTvPlusDevRuleBtn = Utils.castView(view, R.id.tv_plus_dev_rule_btn, "field 'mTvPlusDevRuleBtn'", TextView.class);
    tvPlusDevRuleBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_minus_dev_rule_btn, "field 'mTvMinusDevRuleBtn' and method 'onClick'");
    target.mTvMinusDevRuleBtn = Utils.castView(view, R.id.tv_minus_dev_rule_btn, "field 'mTvMinusDevRuleBtn'", TextView.class);
    tvMinusDevRuleBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three rows get only a listener. The activity has no field for them, so the ClickView
    // field is their only reference here.
    view = Utils.findRequiredView(source, R.id.relative_charge_number, "method 'onClick'");
    relativeChargeNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_start_time, "method 'onClick'");
    relativeStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_end_time, "method 'onClick'");
    relativeEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once, after the views are no longer used; a second call throws. Subclasses that override
   * this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the check and the clearing below use the same value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all 41 view fields set by the constructor, including mTvAgentNumber, mBtnSubmit and
    // the two rule buttons that also carry listeners.
    target.mImgActionBarBack = null;
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mImgOrder = null;
    target.mTvTitle = null;
    target.mTvCompleteTime = null;
    target.mTvContinueTime = null;
    target.mTvFixFee = null;
    target.mTvDeposit = null;
    target.mTvAgentNumber = null;
    target.mEditAgentNumber = null;
    target.mTvStartTime = null;
    target.mTvPlusTableTip = null;
    target.mTvMinusTableTip = null;
    target.mEditStartTime = null;
    target.mEditEndTime = null;
    target.mTvChargeNumber = null;
    target.mEditChargeNumber = null;
    target.mTvPriceUnit = null;
    target.mTvMealCancel = null;
    target.mTvPlusDevRule = null;
    target.mTvPlusDevType = null;
    target.mTvPlusDevTypeTitle = null;
    target.mTableViewPlus = null;
    target.mTvMinusDevRule = null;
    target.mTvMinusDevType = null;
    target.mTvMinusDevTypeTitle = null;
    target.mTableViewMinus = null;
    target.mTvPrice = null;
    target.mScrollPlus = null;
    target.mBtnSubmit = null;
    target.mScrollMinus = null;
    target.mTvPriceAddition = null;
    target.mTvPlusPrice = null;
    target.mTvMinusPrice = null;
    target.mGroupPlusType = null;
    target.mGroupMinusType = null;
    target.mLinearPlusPrice = null;
    target.mLinearMinusPrice = null;
    target.mTvPlusDevRuleBtn = null;
    target.mTvMinusDevRuleBtn = null;

    // Listeners are removed before each reference is dropped. The anonymous listeners hold target
    // and this binding, so detaching them keeps the views from retaining either one.
    tvAgentNumberClickView.setOnClickListener(null);
    tvAgentNumberClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    tvPlusDevRuleBtnClickView.setOnClickListener(null);
    tvPlusDevRuleBtnClickView = null;
    tvMinusDevRuleBtnClickView.setOnClickListener(null);
    tvMinusDevRuleBtnClickView = null;
    relativeChargeNumberClickView.setOnClickListener(null);
    relativeChargeNumberClickView = null;
    relativeStartTimeClickView.setOnClickListener(null);
    relativeStartTimeClickView = null;
    relativeEndTimeClickView.setOnClickListener(null);
    relativeEndTimeClickView = null;

    // Cleared last; a later unbind finds null here and throws.
    this.target = null;
  }
}
