/*
 * Wires a DetailFragment's view fields to the views of its inflated layout and later releases
 * them, through ButterKnife's Unbinder contract. The constructor finds each listed view by
 * resource id inside the given source view, checks it against the field's class where one is
 * given, and assigns it straight onto the target's fields. unbind() reverses this by nulling each
 * of those fields and then its own target reference. The two must run in that order, and unbind()
 * only once, because a second call finds target null and throws. No listeners are attached, so the
 * fragment's fields are the only state the two methods share.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.CommonItem;
import com.example.kunmingelectric.widget.TableView;

/**
 * T is bounded by DetailFragment, so an instance of a subclass can be passed while every
 * assignment still targets fields that DetailFragment declares.
 */
public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  /**
   * Held until unbind(), where a null value marks the bindings as already cleared; that is what
   * unbind() checks on entry.
   */
  protected T target;

  /**
   * Runs on the main thread, as the annotation declares, because it reads the view hierarchy;
   * every id below must exist somewhere under source.
   */
  @UiThread
  public DetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the requested class. The quoted field name only builds that error message, so a
    // layout edit that drops or retypes a view fails here at bind time rather than later as a null
    // field.
    target.mTvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'mTvParam'", TextView.class);
    target.mCommItemDeposit = Utils.findRequiredViewAsType(source, R.id.commItem_deposit, "field 'mCommItemDeposit'", CommonItem.class);
    // findRequiredView takes no class argument and returns a plain View, so no type check is made
    // and any view with this id is accepted.
    target.mDivideDeposit = Utils.findRequiredView(source, R.id.divide_deposit, "field 'mDivideDeposit'");
    target.mCommItemFixFee = Utils.findRequiredViewAsType(source, R.id.commItem_fix_fee, "field 'mCommItemFixFee'", CommonItem.class);
    target.mDivideFix = Utils.findRequiredView(source, R.id.divide_fix, "field 'mDivideFix'");
    target.mCommItemContractCost = Utils.findRequiredViewAsType(source, R.id.commItem_contract_cost, "field 'mCommItemContractCost'", CommonItem.class);
    target.mCommItemAllow = Utils.findRequiredViewAsType(source, R.id.commItem_allow, "field 'mCommItemAllow'", CommonItem.class);
    target.mDivideAllow = Utils.findRequiredView(source, R.id.divide_allow, "field 'mDivideAllow'");
    target.mCommItemContinueTime = Utils.findRequiredViewAsType(source, R.id.commItem_continue_time, "field 'mCommItemContinueTime'", CommonItem.class);
    target.mDivideContinue = Utils.findRequiredView(source, R.id.divide_continue, "field 'mDivideContinue'");
    target.mCommItemPriceType = Utils.findRequiredViewAsType(source, R.id.commItem_price_type, "field 'mCommItemPriceType'", CommonItem.class);
    target.mDividePriceType = Utils.findRequiredView(source, R.id.divide_price_type, "field 'mDividePriceType'");
    target.mCommItemCompleteTime = Utils.findRequiredViewAsType(source, R.id.commItem_complete_time, "field 'mCommItemCompleteTime'", CommonItem.class);
    // Each lookup is independent and searches from source, so a line can be removed together with
    // its field, or reordered, without affecting the others.
    target.mTvLinkageTip = Utils.findRequiredViewAsType(source, R.id.tv_linkage_tip, "field 'mTvLinkageTip'", TextView.class);
    target.mFrameLinkageTip = Utils.findRequiredViewAsType(source, R.id.frame_linkage_tip, "field 'mFrameLinkageTip'", FrameLayout.class);
    target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
    target.mLinearPrice = Utils.findRequiredViewAsType(source, R.id.linear_price, "field 'mLinearPrice'", LinearLayout.class);
    target.mScrollPrice = Utils.findRequiredViewAsType(source, R.id.scroll_price, "field 'mScrollPrice'", HorizontalScrollView.class);
    target.mCommItemIsControl = Utils.findRequiredViewAsType(source, R.id.commItem_is_control, "field 'mCommItemIsControl'", CommonItem.class);
    target.mCommItemIsAllow = Utils.findRequiredViewAsType(source, R.id.commItem_is_allow, "field 'mCommItemIsAllow'", CommonItem.class);
    target.mDivideIsControl = Utils.findRequiredView(source, R.id.divide_is_control, "field 'mDivideIsControl'");
    target.mCommItemPosDevRule = Utils.findRequiredViewAsType(source, R.id.commItem_pos_dev_rule, "field 'mCommItemPosDevRule'", CommonItem.class);
    target.mDividePosRule = Utils.findRequiredView(source, R.id.divide_pos_rule, "field 'mDividePosRule'");
    target.mCommItemPosDevType = Utils.findRequiredViewAsType(source, R.id.commItem_pos_dev_type, "field 'mCommItemPosDevType'", CommonItem.class);
    // The cast is checked against the app's own TableView class, so replacing this view in the
    // layout with a different class breaks binding here.
    target.mTableViewPlus = Utils.findRequiredViewAsType(source, R.id.tableView_plus, "field 'mTableViewPlus'", TableView.class);
    target.mScrollPlus = Utils.findRequiredViewAsType(source, R.id.scroll_plus, "field 'mScrollPlus'", HorizontalScrollView.class);
    target.mTvPlusTableTip = Utils.findRequiredViewAsType(source, R.id.tv_plus_table_tip, "field 'mTvPlusTableTip'", TextView.class);
    target.mCommItemNesDevRule = Utils.findRequiredViewAsType(source, R.id.commItem_nes_dev_rule, "field 'mCommItemNesDevRule'", CommonItem.class);
    target.mDivideDevRule = Utils.findRequiredView(source, R.id.divide_dev_rule, "field 'mDivideDevRule'");
    target.mCommItemNesDevType = Utils.findRequiredViewAsType(source, R.id.commItem_nes_dev_type, "field 'mCommItemNesDevType'", CommonItem.class);
    target.mTableViewMinus = Utils.findRequiredViewAsType(source, R.id.tableView_minus, "field 'mTableViewMinus'", TableView.class);
    target.mScrollMinus = Utils.findRequiredViewAsType(source, R.id.scroll_minus, "field 'mScrollMinus'", HorizontalScrollView.class);
    target.mTvMinusTableTip = Utils.findRequiredViewAsType(source, R.id.tv_minus_table_tip, "field 'mTvMinusTableTip'", TextView.class);
    target.mDivideMinus = Utils.findRequiredView(source, R.id.divide_minus, "field 'mDivideMinus'");
    // Unlike the divide fields bound as plain View, this one is looked up as a TextView, so the
    // view under divide_params must be a TextView or a subclass.
    target.mDivideParams = Utils.findRequiredViewAsType(source, R.id.divide_params, "field 'mDivideParams'", TextView.class);
    target.mCommItemEndTime = Utils.findRequiredViewAsType(source, R.id.commItem_end_time, "field 'mCommItemEndTime'", CommonItem.class);
    target.mDivideEndTime = Utils.findRequiredView(source, R.id.divide_end_time, "field 'mDivideEndTime'");
    target.mCommItemAverage = Utils.findRequiredViewAsType(source, R.id.commItem_average, "field 'mCommItemAverage'", CommonItem.class);
    target.mDivideAverage = Utils.findRequiredView(source, R.id.divide_average, "field 'mDivideAverage'");
    target.mCommItemCustomRange = Utils.findRequiredViewAsType(source, R.id.commItem_custom_range, "field 'mCommItemCustomRange'", CommonItem.class);
    target.mDivideRange = Utils.findRequiredView(source, R.id.divide_range, "field 'mDivideRange'");
    target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'mTvRange'", TextView.class);
    target.mImgMealPic = Utils.findRequiredViewAsType(source, R.id.img_meal_pic, "field 'mImgMealPic'", ImageView.class);
    // Both WebViews are only located here; this binder loads no content into them and does not
    // tear them down.
    target.mWebMealRisk = Utils.findRequiredViewAsType(source, R.id.web_meal_risk, "field 'mWebMealRisk'", WebView.class);
    target.mWebMealDesc = Utils.findRequiredViewAsType(source, R.id.web_meal_desc, "field 'mWebMealDesc'", WebView.class);
    target.mDivideDesc = Utils.findRequiredView(source, R.id.divide_desc, "field 'mDivideDesc'");
    target.mTvPriceNote = Utils.findRequiredViewAsType(source, R.id.tv_price_note, "field 'mTvPriceNote'", TextView.class);
    target.mTvPriceTrade = Utils.findRequiredViewAsType(source, R.id.tv_price_trade, "field 'mTvPriceTrade'", TextView.class);
    target.mTvTradeDesc = Utils.findRequiredViewAsType(source, R.id.tv_trade_desc, "field 'mTvTradeDesc'", TextView.class);
    target.mTvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'mTvPayDesc'", TextView.class);
    target.mTvPayDescDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc_detail, "field 'mTvPayDescDetail'", TextView.class);
    target.mDividePay = Utils.findRequiredView(source, R.id.divide_pay, "field 'mDividePay'");
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
    target.mImgSecurity = Utils.findRequiredViewAsType(source, R.id.img_security, "field 'mImgSecurity'", ImageView.class);
    target.mTvSecurity = Utils.findRequiredViewAsType(source, R.id.tv_security, "field 'mTvSecurity'", TextView.class);
    // The view with id tv_content must be an ImageView or a subclass, because that is the class
    // checked here.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ImageView.class);
    target.mCommItemPosDevPrice = Utils.findRequiredViewAsType(source, R.id.commItem_pos_dev_price, "field 'mCommItemPosDevPrice'", CommonItem.class);
    target.mDividePosPrice = Utils.findRequiredView(source, R.id.divide_pos_price, "field 'mDividePosPrice'");
    target.mCommItemNesDevPrice = Utils.findRequiredViewAsType(source, R.id.commItem_nes_dev_price, "field 'mCommItemNesDevPrice'", CommonItem.class);
    target.mDivideDevPrice = Utils.findRequiredView(source, R.id.divide_dev_price, "field 'mDivideDevPrice'");
    target.mCommItemEleType = Utils.findRequiredViewAsType(source, R.id.commItem_ele_type, "field 'mCommItemEleType'", CommonItem.class);
    target.mDivideIsAllow = Utils.findRequiredView(source, R.id.divide_is_allow, "field 'mDivideIsAllow'");
    target.mTvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'mTvRisk'", TextView.class);
    // A lookup that throws stops the constructor at that point, and the fields assigned on earlier
    // lines keep their views.
    target.mDivideRisk = Utils.findRequiredView(source, R.id.divide_risk, "field 'mDivideRisk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the check and all the nulling below use one reference while
    // this.target is cleared last.
    T target = this.target;
    // After the first unbind() this.target is null, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared so the fragment stops holding views once its
    // hierarchy is gone. This list must stay in step with the constructor, because a field left
    // out here keeps its view reachable.
    target.mTvParam = null;
    target.mCommItemDeposit = null;
    target.mDivideDeposit = null;
    target.mCommItemFixFee = null;
    target.mDivideFix = null;
    target.mCommItemContractCost = null;
    target.mCommItemAllow = null;
    target.mDivideAllow = null;
    target.mCommItemContinueTime = null;
    target.mDivideContinue = null;
    target.mCommItemPriceType = null;
    target.mDividePriceType = null;
    target.mCommItemCompleteTime = null;
    target.mTvLinkageTip = null;
    target.mFrameLinkageTip = null;
    target.mTvPriceTitle = null;
    target.mLinearPrice = null;
    target.mScrollPrice = null;
    target.mCommItemIsControl = null;
    target.mCommItemIsAllow = null;
    target.mDivideIsControl = null;
    target.mCommItemPosDevRule = null;
    target.mDividePosRule = null;
    target.mCommItemPosDevType = null;
    target.mTableViewPlus = null;
    target.mScrollPlus = null;
    target.mTvPlusTableTip = null;
    target.mCommItemNesDevRule = null;
    target.mDivideDevRule = null;
    target.mCommItemNesDevType = null;
    target.mTableViewMinus = null;
    target.mScrollMinus = null;
    target.mTvMinusTableTip = null;
    target.mDivideMinus = null;
    target.mDivideParams = null;
    target.mCommItemEndTime = null;
    target.mDivideEndTime = null;
    target.mCommItemAverage = null;
    target.mDivideAverage = null;
    target.mCommItemCustomRange = null;
    target.mDivideRange = null;
    target.mTvRange = null;
    target.mImgMealPic = null;
    target.mWebMealRisk = null;
    target.mWebMealDesc = null;
    target.mDivideDesc = null;
    target.mTvPriceNote = null;
    target.mTvPriceTrade = null;
    target.mTvTradeDesc = null;
    target.mTvPayDesc = null;
    target.mTvPayDescDetail = null;
    target.mDividePay = null;
    target.mTvOther = null;
    target.mImgSecurity = null;
    target.mTvSecurity = null;
    target.mTvContent = null;
    target.mCommItemPosDevPrice = null;
    target.mDividePosPrice = null;
    target.mCommItemNesDevPrice = null;
    target.mDivideDevPrice = null;
    target.mCommItemEleType = null;
    target.mDivideIsAllow = null;
    target.mTvRisk = null;
    target.mDivideRisk = null;

    // Clearing the target last drops the binder's reference to the fragment and arms the
    // double-unbind check above.
    this.target = null;
  }
}
