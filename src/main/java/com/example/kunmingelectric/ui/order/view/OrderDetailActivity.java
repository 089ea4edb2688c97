/*
 * Shows one order, fetched by the sn passed in the intent, and runs the actions that its status
 * and operation flags allow. getOrderDetailSuccess keeps the reply in mBean and fills every
 * section, and setButtons tags the two action buttons with action codes that onAction reads back.
 * Multi-step actions store their code in mActionType and then move through asynchronous presenter
 * callbacks. First comes the user-protocol check and an optional protocol dialog. Then code 2 goes
 * to a balance check and payment, and the other codes go to the verify-switch check, an optional
 * signature dialog, and doAction. Each success sets RESULT_CODE_REFRESH for the caller and either
 * reloads the detail or closes the page.
 */
package com.example.kunmingelectric.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.CommentEvent;
import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.request.SignQrDto;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.ChangeDetailBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.OrderDetailBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.SendMsgBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.CommentSelectDialog;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.dialog.ProtocolDialog;
import com.example.kunmingelectric.dialog.TransactionProtocolDialog;
import com.example.kunmingelectric.dialog.rule.ShowRulesDialog;
import com.example.kunmingelectric.dialog.verify.OrderVerifyDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.appeal.view.AppealActivity;
import com.example.kunmingelectric.ui.change.detail.ChangeDetailActivity;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.comment.CommentActivity;
import com.example.kunmingelectric.ui.comment.meal.CommentMealActivity;
import com.example.kunmingelectric.ui.invitation.view.CustomizePackageActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.order.contract.OrderDetailContract;
import com.example.kunmingelectric.ui.order.presenter.OrderDetailPresenter;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.TimeUtil;
import com.example.kunmingelectric.widget.TableView;
import com.example.mall.widget.photo.PhotoViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情：订单信息、套餐参数、协商变更、附件、变更记录和按订单状态、operation 标记给出的操作
 * （编号同 OrderListAdapter：1 取消、2 支付、3 撤回终止、4 删除、6 催促退款、7 申请终止、8 终止交易、9 查看退款；
 * 另有 5 确认变更、10 拒绝变更）。支付和需要签名的操作先过用户协议，再过签名验证。
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View, View.OnClickListener {
    /**
     * Kept above the other action codes, which run 1 to 10, so comment can share onAction's switch
     * and the button tags without a clash.
     */
    private static final int ACTION_COMMENT = 11;
    /**
     * Indexed by orderStatus; index 0 is empty, so status 1 maps to the first label, and any
     * status outside 1 to 8 shows no text.
     */
    private static final String[] STATUS = {"", "待审核", "待支付", "交易成功", "交割中", "交割结束", "已取消", "已终止", "强制终止"};

    @BindView(R.id.frame_actionBar_back) FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title) TextView mTvActionBarTitle;
    @BindView(R.id.order_detail_tv_cancel_reason) TextView mTvCancelReason;
    @BindView(R.id.order_detail_iv_stripe) ImageView mIvStripe;
    @BindView(R.id.order_detail_tv_status) TextView mTvStatus;
    @BindView(R.id.order_detail_tv_deposit_pay) TextView mTvDepositPay;
    @BindView(R.id.order_detail_tv_order_sn) TextView mTvOrderSn;
    @BindView(R.id.order_detail_tv_create_time) TextView mTvCreateTime;
    @BindView(R.id.order_detail_tv_pay_time) TextView mTvPayTime;
    @BindView(R.id.order_detail_tv_trade_account) TextView mTvTradeAccount;
    @BindView(R.id.order_detail_tv_delivery_start) TextView mTvDeliveryStart;
    @BindView(R.id.order_detail_tv_delivery_end) TextView mTvDeliveryEnd;
    @BindView(R.id.order_detail_tv_contract_fee) TextView mTvContractFee;
    @BindView(R.id.order_detail_tv_agent_num) TextView mTvAgentNum;
    @BindView(R.id.order_detail_tv_protocol) TextView mTvProtocol;
    @BindView(R.id.order_detail_tv_store_name) TextView mTvStoreName;
    @BindView(R.id.order_detail_tv_product_name) TextView mTvProductName;
    @BindView(R.id.order_detail_iv_img) ImageView mIvImg;
    @BindView(R.id.order_detail_tv_valid_delivery_time) TextView mTvValidDeliveryTime;
    @BindView(R.id.order_detail_tv_duration) TextView mTvDuration;
    @BindView(R.id.order_detail_tv_fixed_fee) TextView mTvFixedFeeTop;
    @BindView(R.id.order_detail_tv_deposit_unit) TextView mTvDepositUnit;
    @BindView(R.id.order_detail_tv_unit_price) TextView mTvUnitPrice;
    @BindView(R.id.order_detail_tv_deposit) TextView mTvDeposit;
    @BindView(R.id.order_detail_tv_set_fix_fee) TextView mTvSetFixFee;
    @BindView(R.id.order_detail_tv_allow_unilateral) TextView mTvAllowUnilateral;
    @BindView(R.id.order_detail_group_fixed_fee) Group mGroupFixedFee;
    @BindView(R.id.order_detail_tv_monthly_fix_fee) TextView mTvMonthlyFixFee;
    @BindView(R.id.order_detail_tv_positive_deviation_rule) TextView mTvPositiveDeviationRule;
    @BindView(R.id.order_detail_tv_positive_deviation_cal) TextView mTvPositiveDeviationCal;
    @BindView(R.id.order_detail_group_positive_deviation) Group mGroupPositiveCal;
    @BindView(R.id.order_detail_tv_negative_deviation_rule) TextView mTvNegativeDeviationRule;
    @BindView(R.id.order_detail_tv_negative_deviation_cal) TextView mTvNegativeDeviationCal;
    @BindView(R.id.order_detail_tbv_transaction_price_type) TableView mTbvTransactionPriceType;
    @BindView(R.id.order_detail_tbv_positive_deviation) TableView mTbvPositiveDeviation;
    @BindView(R.id.order_detail_tbv_negative_deviation) TableView mTbvNegativeDeviation;
    @BindView(R.id.order_detail_group_negative_deviation) Group mGroupNegativeCal;
    @BindView(R.id.order_detail_view_show_spec_detail) View mViewShowSpecDetail;
    @BindView(R.id.order_detail_cl_spec) ConstraintLayout mClSpec;
    @BindView(R.id.order_detail_iv_arrow) ImageView mIvArrow;
    @BindView(R.id.order_detail_cl_consult_change) ConstraintLayout mClConsultChange;
    @BindView(R.id.order_detail_tbv_consult_change) TableView mTbvConsultChange;
    @BindView(R.id.order_detail_tv_change_reason) TextView mTvChangedReason;
    @BindView(R.id.order_detail_tv_check_change_record) TextView mTvCheckChangeRecord;
    @BindView(R.id.order_detail_group_pay) Group mGroupPay;
    @BindView(R.id.order_detail_tv_count_down) TextView mTvTime;
    @BindView(R.id.order_detail_btn_three_confirm_change) Button mBtnConfirmChange;
    @BindView(R.id.order_detail_btn_refuse_change) Button mBtnRefuseChange;
    @BindView(R.id.order_detail_btn_three_mid) Button mBtnMid;
    @BindView(R.id.order_detail_btn_three_last) Button mBtnEnd;
    @BindView(R.id.order_detail_btn_three_complaint) Button mBtnComplaint;
    @BindView(R.id.order_detail_tv_contact) TextView mTvContact;
    @BindView(R.id.order_detail_tv_dial) TextView mTvDial;
    @BindView(R.id.order_detail_tv_attachment_name) TextView mTvAttachmentName;
    @BindView(R.id.order_detail_iv_attachment) ImageView mIvEnclosure;
    @BindView(R.id.order_detail_group_change_record) Group mGroupChangeRecord;
    @BindView(R.id.order_detail_tv_pos_deviation_price) TextView mTvPosDeviationPrice;
    @BindView(R.id.order_detail_group_pos_price) Group mGroupPosPrice;
    @BindView(R.id.order_detail_tv_neg_deviation_price) TextView mTvNegDeviationPrice;
    @BindView(R.id.order_detail_group_neg_price) Group mGroupNegPrice;
    @BindView(R.id.order_detail_btn_pos_check_rule) Button mBtnPosRule;
    @BindView(R.id.order_detail_btn_neg_check_rule) Button mBtnNegRule;
    @BindView(R.id.order_detail_tv_end_reason) TextView mTvEndReason;
    @BindView(R.id.group_order_detail_deposit_min) Group mGroupOrderDetailDepositMin;

    private String mSn;
    /**
     * Last detail reply, replaced on every reload; the navigation, dial, chat and comment handlers
     * all read it after load.
     */
    private OrderDetailBean mBean;
    /**
     * Change details of the current order, set on each detail reply and possibly null; the
     * attachment handlers read it.
     */
    private ChangeDetailBean mChange;
    private Animation mAnimation;
    /**
     * Expanded state of the spec section, flipped together with the arrow animation's fill state.
     */
    private boolean mShowSpecDetail;
    /**
     * Rule dialogs are created only for positive or negative rule types 3 and 4; while they are
     * null, the rule buttons do nothing.
     */
    private ShowRulesDialog mPlusDialog;
    private ShowRulesDialog mMinusDialog;
    /**
     * Only one countdown runs at a time; setPayCountDown and onDestroy cancel the previous timer.
     */
    private CountDownTimer mCountDownTimer;
    // 当前操作：协议、验证都是异步回调，先记下操作
    private int mActionType;
    /**
     * Trimmed reason from the termination dialog, kept until doAction sends it with action 7.
     */
    private String mEndReason;
    /**
     * isSign value from the protocol check; a value of 2 marks the protocol dialog as updated.
     */
    private int mProtocolCode;
    // 店铺状态回调只带状态，记下点的是店铺还是套餐
    private boolean mToStore;

    @Override
    protected int getContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderDetailPresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText("订单详情");
        View[] clickViews = {mFlBack, mTvStoreName, mIvImg, mTvProductName, mTvProtocol, mTvCheckChangeRecord, mTvAttachmentName,
                mIvEnclosure, mBtnConfirmChange, mBtnRefuseChange, mBtnMid, mBtnEnd, mBtnComplaint, mTvContact, mTvDial,
                mViewShowSpecDetail, mBtnPosRule, mBtnNegRule};
        for (View view : clickViews) {
            view.setOnClickListener(this);
        }
        // Loaded once and reused for every expand and collapse tap; the linear interpolator keeps
        // the rotation speed even.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event titled with the action bar text every time the page resumes.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // The sn extra drives every request, including the reloads after actions, after comments
        // and when the pay countdown ends.
        mSn = getIntent().getStringExtra(Constant.ACTIVITY_BUNDLE_KEY_SN);
        mPresenter.getOrderDetail(mSn);
    }

    @Override
    public void onClick(View v) {
        // Back is handled before the mBean check, so the page can be left while the detail is
        // still loading.
        if (v.getId() == R.id.frame_actionBar_back) {
            finish();
            return;
        }
        // 详情未到或连点时不响应
        if (mBean == null || ClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.order_detail_tv_store_name:
                mToStore = true;
                mPresenter.checkStoreIsBlack(mBean.getStoreId());
                break;
            case R.id.order_detail_iv_img:
            case R.id.order_detail_tv_product_name:
                mToStore = false;
                mPresenter.checkStoreIsBlack(mBean.getStoreId());
                break;
            case R.id.order_detail_tv_protocol:
                // The transaction protocol is requested with a JSON body that holds only the sn;
                // the reply opens in a dialog.
                Map<String, Object> params = new HashMap<>(2);
                params.put("sn", mSn);
                mPresenter.getTransactionProtocol(JsonUtil.toJson(params));
                break;
            case R.id.order_detail_tv_check_change_record:
                // The whole detail bean is passed as JSON, so the records screen gets the order
                // data without a request of its own.
                ChangeRecordsActivity.start(this, JsonUtil.toJson(mBean));
                break;
            case R.id.order_detail_iv_attachment:
                List<String> urls = new ArrayList<>(1);
                // The photo viewer opens with a single image, the change attachment, at index 0.
                urls.add(mChange.getAttachmentUrl());
                PhotoViewUtil.with(this).setImages(urls, (imageUrl, view) -> Glide.with(this).load(imageUrl).into(view)).show(0);
                break;
            case R.id.order_detail_tv_attachment_name:
                // Only a named attachment downloads; the name text is visible only for non-image
                // attachments, because setConsultChange shows the thumbnail instead for images.
                if (mChange != null && !TextUtils.isEmpty(mChange.getAttachmentName())) toDownloadAttachment();
                break;
            case R.id.order_detail_btn_three_confirm_change:
                onAction(5);
                break;
            case R.id.order_detail_btn_refuse_change:
                onAction(10);
                break;
            case R.id.order_detail_btn_three_mid:
            case R.id.order_detail_btn_three_last:
                // The mid and last buttons carry their action code in the tag set by setButton, so
                // one case serves both.
                onAction((int) v.getTag());
                break;
            case R.id.order_detail_btn_three_complaint:
                // 申诉需要"我的订单"权限
                HashMap<String, UserAuthBean> auth = mSpUtil.getHashMapData(Constant.SP_KEY_AUTH_MAP, UserAuthBean.class);
                if (auth != null && auth.containsKey("我的订单")) {
                    AppealActivity.start(this, mSn);
                } else {
                    showToast(getString(R.string.str_error_no_auth));
                }
                break;
            case R.id.order_detail_tv_contact:
                mPresenter.getChatAvailable(mBean.getCompanyId());
                break;
            case R.id.order_detail_tv_dial:
                toDial();
                break;
            case R.id.order_detail_view_show_spec_detail:
                mShowSpecDetail = !mShowSpecDetail;
                // 交替保留旋转终态，箭头朝向跟随展开状态
                mAnimation.setFillAfter(!mAnimation.getFillAfter());
                mIvArrow.startAnimation(mAnimation);
                mClSpec.setVisibility(mShowSpecDetail ? View.VISIBLE : View.GONE);
                break;
            case R.id.order_detail_btn_pos_check_rule:
                // The rule dialog exists only for rule types 3 and 4; for other types the tap does
                // nothing.
                if (mPlusDialog != null) mPlusDialog.show(getSupportFragmentManager(), "PlusDialog");
                break;
            case R.id.order_detail_btn_neg_check_rule:
                if (mMinusDialog != null) mMinusDialog.show(getSupportFragmentManager(), "MinusDialog");
                break;
            default:
                break;
        }
    }

    private void onAction(int type) {
        // Recorded first because the later steps run in callbacks that read mActionType, not this
        // argument.
        mActionType = type;
        switch (type) {
            case 1:
                // Cancel (1) and delete (4) only need a confirm dialog and call the presenter
                // directly, skipping the protocol and signature steps.
                confirm("确定取消该订单吗？", v -> mPresenter.cancelOrder(Collections.singletonList(mSn)));
                break;
            case 4:
                confirm("确定删除该订单吗？", v -> mPresenter.deleteOrder(Collections.singletonList(mSn)));
                break;
            case 6:
                // Urging a refund (6) is sent immediately, with no confirmation.
                mPresenter.pushBackOrder(mSn);
                break;
            case 9:
                RefundActivity.start(this, mSn, JsonUtil.toJson(mBean));
                break;
            case ACTION_COMMENT:
                toComment();
                break;
            case 7:
                // Applying for termination (7) first collects a reason; on confirm the trimmed
                // text goes to mEndReason and the protocol check starts.
                new ConfirmDialog.Builder(this)
                        .setText("申请终止")
                        .setHasInput()
                        .setEtTitle("*终止原因")
                        .setHasInputClickConfirmListener(input -> {
                            mEndReason = input.trim();
                            mPresenter.checkUserProtocol();
                        }).create().show();
                break;
            case 2:
            case 5:
                // Payment (2) and confirming a change (5) go straight to the protocol check, with
                // no confirm dialog.
                mPresenter.checkUserProtocol();
                break;
            default:// 3 撤回终止、8 终止交易、10 拒绝变更
                // Each of the three codes picks its own question, and all three continue with the
                // protocol check once confirmed.
                confirm(type == 3 ? "确定撤回终止申请吗？" : type == 8 ? "确定终止交易吗？" : "确定拒绝本次变更吗？", v -> mPresenter.checkUserProtocol());
                break;
        }
    }

    private void confirm(String text, View.OnClickListener listener) {
        new ConfirmDialog.Builder(this).setText(text).setClickConfirmListener(listener).create().show();
    }

    /**
     * 评价：选评价商家(1)或评价套餐(2)
     */
    private void toComment() {
        // submit branches on the dialog's selection: 1 opens the store comment screen, and any
        // other value opens the product comment screen with 0 as its first argument.
        CommentSelectDialog dialog = new CommentSelectDialog(this, "");
        dialog.setRightButtonText("取消");
        dialog.setDialogOnClickListener(new CommentSelectDialog.DialogOnClickListener() {
            @Override
            public void submit() {
                if (dialog.getSelectType() == 1) {
                    CommentActivity.start(mContext, mBean.getId(), mBean.getStoreId(), mBean.getProductPicUrl(), mBean.getProductName(), mBean.getStoreName());
                } else {
                    CommentMealActivity.start(mContext, 0, mBean.getId(), mBean.getStoreId(), mBean.getProductPicUrl(), mBean.getProductName(), mBean.getStoreName());
                }
            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    private void toDial() {
        // The store phone takes priority, and the service phone is used only when the store phone
        // is empty; if both are empty, no dialog appears.
        String phone = TextUtils.isEmpty(mBean.getStorePhone()) ? mBean.getServicePhone() : mBean.getStorePhone();
        if (!TextUtils.isEmpty(phone)) {
            new ConfirmDialog.Builder(this)
                    .setText("拨打电话")
                    .setSecondText(phone)
                    .setClickConfirmListener(view -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }).setCanceledOnTouchOutside()
                    .setNoCancel()
                    .create().show();
        }
    }

    /**
     * 附件存到应用外部 Cache 目录，已有同名文件直接打开
     */
    private void toDownloadAttachment() {
        File cacheDir = mContext.getExternalFilesDir("Cache");
        File file = new File(cacheDir, mChange.getAttachmentName());
        // 拒绝 "../x" 之类落到目录外的名字
        if (!isInsideDirectory(cacheDir, file)) {
            failed("附件名称无效");
            return;
        }
        if (file.exists()) {
            downloadSuccess(file);
        } else {
            // The presenter downloads the attachment to this checked path, and downloadSuccess
            // then offers to open it.
            mPresenter.downloadFile(mChange.getAttachmentKey(), file.getPath());
        }
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            // Canonical paths resolve ".." and links, and the trailing separator requires the file
            // to be strictly inside the directory: with dir /a/Cache, /a/Cache/x.pdf passes, while
            // /a/Cache2/x.pdf and /a/Cache itself fail. Any IO error rejects the file.
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean bean) {
        // A null reply leaves the page and mBean exactly as they were.
        if (bean == null) return;
        mBean = bean;
        OrderDetailBean.OperationBean operation = bean.getOperation();
        int status = bean.getOrderStatus();
        // 状态
        mTvStatus.setText(status == 2 && bean.getOrderPayStatus() == 3 ? "待支付（支付中）" : status > 0 && status < STATUS.length ? STATUS[status] : "");
        // Statuses 6 and above get the grey stripe image.
        if (status >= 6) mIvStripe.setImageResource(R.mipmap.ic_gray_stripe);
        // The cancel reason appears only for status 6 with a non-empty remark; its text is set in
        // every case but stays hidden otherwise.
        boolean showCancel = status == 6 && !TextUtils.isEmpty(bean.getReviewRemark());
        mTvCancelReason.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        mTvCancelReason.setText("取消原因：" + bean.getReviewRemark());
        // The end reason appears for statuses 7 and 8, or while isEnding is 1, and only when the
        // reason is non-empty.
        boolean showEnd = (status == 7 || status == 8 || bean.getIsEnding() == 1) && !TextUtils.isEmpty(bean.getEndReason());
        mTvEndReason.setVisibility(showEnd ? View.VISIBLE : View.GONE);
        mTvEndReason.setText(String.format(getString(R.string.order_detail_txt_order_end_reason), bean.getEndReason()));
        // The countdown runs only for status 2 with canPay set; passing 0 cancels any running
        // timer and hides the pay group.
        setPayCountDown(status == 2 && operation.isCanPay() ? operation.getRemainingPayTime() : 0);

        // 订单信息
        mTvDepositPay.setText("合计：" + String.format(getString(R.string.order_list_txt_payment), bean.getTotalAmount()));
        mTvOrderSn.setText(String.format(getString(R.string.pay_sn), bean.getSn()));
        mTvCreateTime.setText("下单时间：" + bean.getCreateTime());
        mTvPayTime.setText("支付时间：" + (TextUtils.isEmpty(bean.getPayTime()) ? "-" : bean.getPayTime()));
        mTvTradeAccount.setText("交易账户：" + bean.getTradeAccount());
        // A flag of 0 shows "-" for both delivery dates instead of the product dates.
        mTvDeliveryStart.setText("交割开始：" + (bean.getFlag() == 0 ? "-" : bean.getProductStartDateD()));
        mTvDeliveryEnd.setText("交割结束：" + (bean.getFlag() == 0 ? "-" : bean.getProductEndDateD()));
        mTvContractFee.setText(String.format(getString(R.string.txt_contract_fee), bean.getContractAmount()));
        mTvAgentNum.setText("委托书编号：" + (TextUtils.isEmpty(bean.getAgentNumber()) ? "-" : bean.getAgentNumber()));

        // 商品
        mTvStoreName.setText(bean.getStoreName());
        Glide.with(this).load(bean.getProductPicUrl()).centerCrop().into(mIvImg);
        mTvProductName.setText(bean.getProductName());
        mTvValidDeliveryTime.setText(String.format(getString(R.string.txt_valid_delivery_time), bean.getValidStartTime(), bean.getValidEndTime()));
        mTvDuration.setText(String.format(getString(R.string.txt_duration), bean.getDurationTime()));
        mTvFixedFeeTop.setText(TextUtils.isEmpty(bean.getFixedFee()) ? "固定费用: 无" : String.format(getString(R.string.txt_fixed_fee), bean.getFixedFee()));
        mTvDepositUnit.setText(String.format(getString(R.string.txt_deposit), bean.getDepositAmount()));
        // Price type 0 shows a min–max range and type 1 shows the linked price name; any other
        // type leaves the unit price text unchanged.
        if (bean.getProductPriceType() == 0) {
            mTvUnitPrice.setText(String.format(getString(R.string.txt_unit_price), CommonUtil.doubleTrans(bean.getPriceMin()), CommonUtil.doubleTrans(bean.getPriceMax())));
        } else if (bean.getProductPriceType() == 1) {
            mTvUnitPrice.setText(String.format(getString(R.string.txt_unit_price_linkage), bean.getPriceName()));
        }

        setSpec(bean);

        // 协商变更：可确认变更时显示
        mChange = bean.getOrderChangeDetail();
        if (operation.isCanConfirmChange() && mChange != null) {
            mClConsultChange.setVisibility(View.VISIBLE);
            setConsultChange(bean);
        } else {
            mClConsultChange.setVisibility(View.GONE);
        }
        // 有变更或终止时可查看记录
        mGroupChangeRecord.setVisibility(bean.getIsChanged() || bean.isChanged() || status == 7 || status == 8 ? View.VISIBLE : View.GONE);

        setButtons(bean);
    }

    /**
     * 支付倒计时，剩余秒数为0时隐藏；结束后重新拉取详情
     */
    private void setPayCountDown(long remainingSeconds) {
        // Cancelling first keeps reloads from stacking several timers that all write to mTvTime.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mGroupPay.setVisibility(remainingSeconds > 0 ? View.VISIBLE : View.GONE);
        if (remainingSeconds <= 0) return;
        String format = getString(R.string.order_list_txt_pay_countdown);
        // Seconds become milliseconds with a one-second tick; for example, 90 remaining gives a
        // 90000 ms timer, and each tick passes the remaining whole seconds to
        // TimeUtil.stampToTime.
        mCountDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvTime.setText(String.format(format, TimeUtil.stampToTime(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // When time runs out, the detail is fetched again so that the status and buttons
                // follow the server's state.
                mGroupPay.setVisibility(View.GONE);
                mPresenter.getOrderDetail(mSn);
            }
        }.start();
    }

    /**
     * 按状态和 operation 标记给出操作按钮，与 OrderListAdapter 一致
     */
    private void setButtons(OrderDetailBean bean) {
        OrderDetailBean.OperationBean op = bean.getOperation();
        int status = bean.getOrderStatus();
        // Both action buttons start hidden, so a reload never keeps a button left over from the
        // previous status.
        mBtnMid.setVisibility(View.GONE);
        mBtnEnd.setVisibility(View.GONE);
        // Each status offers at most one mid and one last button, and the first matching flag
        // wins; for example, status 3 with both canStopTransaction and canApplyEnd shows only the
        // terminate-transaction button (8).
        switch (status) {
            case 1:
                if (op.isCanCancel()) setButton(mBtnEnd, "取消订单", 1);
                else if (op.isCanDelete()) setButton(mBtnEnd, "删除订单", 4);
                break;
            case 2:
                // Status 2 always offers cancel in the mid slot, and pay appears in the last slot
                // only when canPay is set.
                setButton(mBtnMid, "取消订单", 1);
                if (op.isCanPay()) setButton(mBtnEnd, "支付", 2);
                break;
            case 3:
            case 4:
                if (op.isCanStopTransaction()) setButton(mBtnMid, "终止交易", 8);
                else if (op.isCanRevokeEnd()) setButton(mBtnMid, "撤回终止", 3);
                else if (op.isCanApplyEnd()) setButton(mBtnMid, "申请终止", 7);
                // Comment is offered only in status 4, not in status 3.
                if (status == 4 && (op.isCanComment() || op.isCanCommentProduct())) setButton(mBtnEnd, "评价", ACTION_COMMENT);
                break;
            case 5:
            case 7:
            case 8:
                if (op.isCanViewRefund()) setButton(mBtnMid, "查看退款", 9);
                else if (op.isCanUrgeRefund()) setButton(mBtnMid, "催促退款", 6);
                // In status 5 only canComment enables comment; in statuses 7 and 8,
                // canCommentProduct enables it as well.
                if (op.isCanComment() || (status != 5 && op.isCanCommentProduct())) setButton(mBtnEnd, "评价", ACTION_COMMENT);
                break;
            case 6:
                if (op.isCanDelete()) setButton(mBtnEnd, "删除订单", 4);
                break;
            default:
                break;
        }
        // 成交后的订单可申诉
        mBtnComplaint.setVisibility(status >= 3 && status != 6 ? View.VISIBLE : View.GONE);
    }

    /**
     * The tag holds the action code that onClick casts back to int and passes to onAction.
     */
    private void setButton(Button button, String text, int action) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setTag(action);
    }

    /**
     * 协商变更表：变更前后电量，从第一个变化的月份起标色
     */
    private void setConsultChange(OrderDetailBean bean) {
        mTvChangedReason.setText("变更原因：" + (TextUtils.isEmpty(bean.getChangeReason()) ? "无" : bean.getChangeReason()));
        List<ChangeDetailBean.ElectricityListBean> list = mChange.getElectricityList();
        if (list != null) {
            List<String> head = new ArrayList<>();
            head.add("时间");
            // Each row has one label cell followed by one cell per month, lining up with head's
            // time label and dates.
            String[] before = new String[list.size() + 1];
            String[] after = new String[list.size() + 1];
            before[0] = "变更前电量(万kWh)";
            after[0] = "变更后电量(万kWh)";
            // start stays -1 when no month changed; otherwise it is the first differing month's
            // index in the list, for example old 1,1,2 against new 1,3,2 gives 1.
            int start = -1;
            for (int i = 0; i < list.size(); i++) {
                ChangeDetailBean.ElectricityListBean item = list.get(i);
                head.add(item.getDeliveryDate());
                before[i + 1] = CommonUtil.doubleTrans(item.getQuantity());
                after[i + 1] = CommonUtil.doubleTrans(item.getNewQuantity());
                if (start == -1 && item.getNewQuantity() != item.getQuantity()) start = i;
            }
            List<String[]> rows = new ArrayList<>();
            rows.add(before);
            rows.add(after);
            mTbvConsultChange.setHeaderBackgroundVertical(true);
            mTbvConsultChange.setIsConsultChange(start);
            mTbvConsultChange.setValue(head, rows);
        }
        // 附件：图片显示缩略图，其他显示可下载的文件名
        mIvEnclosure.setVisibility(View.GONE);
        mTvAttachmentName.setVisibility(View.VISIBLE);
        // With no name, the placeholder text shows and onClick's name check blocks the download.
        if (TextUtils.isEmpty(mChange.getAttachmentName())) {
            mTvAttachmentName.setText("无");
        } else if (mChange.isImageAttachment()) {
            mTvAttachmentName.setVisibility(View.GONE);
            mIvEnclosure.setVisibility(View.VISIBLE);
            Glide.with(this).load(mChange.getAttachmentUrl()).centerCrop().into(mIvEnclosure);
        } else {
            mTvAttachmentName.setText(mChange.getAttachmentName());
            mTvAttachmentName.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_58A433));
            mTvAttachmentName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_text_underline));
        }
    }

    /**
     * 套餐参数，同 invitation DetailFragment
     */
    private void setSpec(OrderDetailBean bean) {
        setTransactionPriceType(bean);
        mTvDeposit.setText(String.format(getString(R.string.txt_deposit_kwh), TextUtils.isEmpty(bean.getDepositKWH()) ? "-" : bean.getDepositKWH()));
        // 是否设置固定费用
        boolean fixedFee = !TextUtils.isEmpty(bean.getFixedFee()) && Double.parseDouble(bean.getFixedFee()) != 0.0;
        mTvSetFixFee.setText("是否设置固定费用：" + (fixedFee ? "是" : "否"));
        mGroupFixedFee.setVisibility(fixedFee ? View.VISIBLE : View.GONE);
        if (fixedFee) mTvMonthlyFixFee.setText(String.format(getString(R.string.txt_fixed_fee), bean.getFixedFee()));
        // allowDefault 0 shows "-", 1 shows yes, and any other value shows no.
        mTvAllowUnilateral.setText("是否允许单方面解约：" + (bean.getAllowDefault() == 0 ? "-" : bean.getAllowDefault() == 1 ? "是" : "否"));

        OrderDetailBean.PositiveDeviationVOBean positive = bean.getPositiveDeviationVO();
        OrderDetailBean.NegativeDeviationVOBean negative = bean.getNegativeDeviationVO();
        // The rule-text methods also make the matching group visible as a side effect: the price
        // group for type 2, and the calculation group for types 3 and 4.
        mTvPositiveDeviationRule.setText(getPositiveDeviationRule(positive.getRules()));
        // Calculation 1 is labelled as by tier, and any other value as by interval; the negative
        // side follows the same rule.
        mTvPositiveDeviationCal.setText(positive.getCalculation() == 1 ? "按阶梯段" : "按所在区间");
        mTvNegativeDeviationRule.setText(getNegativeDeviationRule(negative.getRules()));
        mTvNegativeDeviationCal.setText(negative.getCalculation() == 1 ? "按阶梯段" : "按所在区间");
        // Rule 1 needs only its text; the handle methods also return early for any rule below 2.
        if (positive.getRules() != 1) handlePositiveCal(positive);
        if (negative.getRules() != 1) handleNegativeCal(negative);
        if (positive.getRules() == 3 || positive.getRules() == 4) {
            mPlusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(1, positive.getRules(), positive.getCalculation()));
        }
        if (negative.getRules() == 3 || negative.getRules() == 4) {
            mMinusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(2, negative.getRules(), negative.getCalculation()));
        }
    }

    /**
     * 交易电量价格表：列为交割月份，行为零售价格（有价格时）和交易电量
     */
    private void setTransactionPriceType(OrderDetailBean bean) {
        List<OrderDetailBean.OrderElectricityListBean> list = bean.getOrderElectricityList();
        if (list == null) return;
        boolean linkage = bean.getProductPriceType() == 1;
        // Linkage pricing always gets a price row; otherwise the row appears only when the first
        // month carries a price, so an empty list gives a table with just the quantity label.
        boolean hasPrice = linkage || (!list.isEmpty() && list.get(0).getPrice() != null);
        List<String> head = new ArrayList<>();
        head.add("时间");
        String[] price = new String[list.size() + 1];
        String[] quantity = new String[list.size() + 1];
        price[0] = "零售价格(元/kWh)";
        quantity[0] = "交易电量 (万kWh)";
        for (int i = 0; i < list.size(); i++) {
            OrderDetailBean.OrderElectricityListBean item = list.get(i);
            head.add(item.getDeliveryDate());
            quantity[i + 1] = CommonUtil.doubleTrans(item.getQuantity());
            // Linkage pricing repeats the price name in every month, while fixed pricing shows
            // each month's own price and leaves the cell blank when it is absent.
            if (linkage) price[i + 1] = bean.getPriceName() == null ? "" : bean.getPriceName();
            else price[i + 1] = item.getPrice() == null ? "" : CommonUtil.doubleTrans(item.getPrice());
        }
        List<String[]> rows = new ArrayList<>();
        if (hasPrice) rows.add(price);
        rows.add(quantity);
        mTbvTransactionPriceType.setHeaderBackgroundVertical(true);
        mTbvTransactionPriceType.setValue(head, rows);
    }

    // 0未选择1无考核2简单单一价格3电量阶梯定价4比例阶梯定价
    private String getPositiveDeviationRule(int rules) {
        switch (rules) {
            case 1:
                return "超用电量按套餐价格结算";
            case 2:
                mGroupPosPrice.setVisibility(View.VISIBLE);
                return "各月用电量超过交易电量的部分按以下价格结算";
            case 3:
            case 4:
                mGroupPositiveCal.setVisibility(View.VISIBLE);
                return "各月用电量超过交易电量的部分按以下价格结算";
            default:
                return "-";
        }
    }

    private String getNegativeDeviationRule(int rules) {
        switch (rules) {
            case 1:
                return "各月用电量低于交易电量的部分无考核";
            case 2:
                mGroupNegPrice.setVisibility(View.VISIBLE);
                return "各月用电量低于交易电量的部分按以下价格考核";
            case 3:
            case 4:
                mGroupNegativeCal.setVisibility(View.VISIBLE);
                return "各月用电量低于交易电量的部分按以下价格考核";
            default:
                return "-";
        }
    }

    /**
     * 分段区间文字：结束为0表示以上
     */
    private String range(int rules, double electricStart, double electricEnd, int proportionStart, int proportionEnd) {
        // Rule 3 formats the electricity bounds through doubleTrans, and any other rule formats
        // the integer proportion bounds; for example, start 10 with end 0 uses the
        // proportion-to-infinity string.
        if (rules == 3) {
            return electricEnd == 0.0 ? String.format(getString(R.string.customize_package_txt_electric_to_infinity), CommonUtil.doubleTrans(electricStart))
                    : String.format(getString(R.string.txt_range), CommonUtil.doubleTrans(electricStart), CommonUtil.doubleTrans(electricEnd));
        }
        return proportionEnd == 0 ? String.format(getString(R.string.customize_package_txt_proportion_to_infinity), proportionStart)
                : String.format(getString(R.string.customize_package_txt_proportion), proportionStart, proportionEnd);
    }

    private void handlePositiveCal(OrderDetailBean.PositiveDeviationVOBean bean) {
        List<OrderDetailBean.PositiveDeviationVOBean.PositiveDeviationListBean> list = bean.getPositiveDeviationList();
        // A null list or a rule below 2 leaves both the price text and the table untouched.
        if (list == null || bean.getRules() < 2) return;
        if (bean.getRules() == 2) {
            // 单一价格只显示第一条
            if (!list.isEmpty()) {
                OrderDetailBean.PositiveDeviationVOBean.PositiveDeviationListBean first = list.get(0);
                // Price type 1 shows the fixed value, and any other type shows the price name.
                mTvPosDeviationPrice.setText(first.getPriceType() == 1 ? CommonUtil.doubleTrans(first.getFixedValue()) : first.getPriceName());
            }
            return;
        }
        List<String> head = new ArrayList<>();
        head.add("段数");
        head.add(getString(bean.getRules() == 3 ? R.string.meal_table_over_electric : R.string.meal_table_over_scale));
        head.add("超用电量价格(元/kWh)");
        List<String[]> rows = new ArrayList<>();
        // Rows are numbered from 1 in list order, and the middle column's header depends on
        // whether rule 3 or another rule applies.
        for (int i = 0; i < list.size(); i++) {
            OrderDetailBean.PositiveDeviationVOBean.PositiveDeviationListBean item = list.get(i);
            String priceName = item.getPriceType() == 1 ? CommonUtil.doubleTrans(item.getFixedValue()) : (item.getPriceName() != null ? item.getPriceName() : "");
            rows.add(new String[]{String.valueOf(i + 1), range(bean.getRules(), item.getBeyondElectricityStart(), item.getBeyondElectricityEnd(),
                    item.getBeyondProportionStart(), item.getBeyondProportionEnd()), priceName});
        }
        mTbvPositiveDeviation.setValue(head, rows);
    }

    private void handleNegativeCal(OrderDetailBean.NegativeDeviationVOBean bean) {
        List<OrderDetailBean.NegativeDeviationVOBean.NegativeDeviationListBean> list = bean.getNegativeDeviationList();
        if (list == null || bean.getRules() < 2) return;
        if (bean.getRules() == 2) {
            // The negative side keeps its price as text and shows it as is, both here and in the
            // table.
            if (!list.isEmpty()) mTvNegDeviationPrice.setText(list.get(0).getPrice());
            return;
        }
        List<String> head = new ArrayList<>();
        head.add("段数");
        head.add(getString(bean.getRules() == 3 ? R.string.meal_table_nev_electric : R.string.meal_table_nev_scale));
        head.add("少用电量价格(元/kWh)");
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OrderDetailBean.NegativeDeviationVOBean.NegativeDeviationListBean item = list.get(i);
            rows.add(new String[]{String.valueOf(i + 1), range(bean.getRules(), item.getBeyondElectricityStart(), item.getBeyondElectricityEnd(),
                    item.getBeyondProportionStart(), item.getBeyondProportionEnd()), item.getPrice()});
        }
        mTbvNegativeDeviation.setValue(head, rows);
    }

    @Override
    public void orderActionSuccess(int position) {
        // The caller is told to refresh before the branch, so its list updates even when deletion
        // closes this page.
        setResult(Constant.RESULT_CODE_REFRESH);
        // Position 4 is handled as a deletion: the page closes instead of reloading an order that
        // is gone.
        if (position == 4) {
            showToast("删除成功");
            finish();
        } else {
            showToast("操作成功");
            mPresenter.getOrderDetail(mSn);
        }
    }

    @Override
    public void orderStopSuccess(String reason) {
        setResult(Constant.RESULT_CODE_REFRESH);
        showToast(reason);
        mPresenter.getOrderDetail(mSn);
    }

    @Override
    public void checkUserProtocolSuccess(int isSign) {
        // isSign 1 skips the protocol dialog and continues at once; any other value fetches the
        // protocol text and is kept for the dialog.
        if (isSign == 1) {
            afterProtocol();
        } else {
            mProtocolCode = isSign;
            mPresenter.getUserProtocol();
        }
    }

    @Override
    public void getUserProtocolSuccess(ProtocolBean protocolBean) {
        // Agreeing posts an empty acceptance body, and accessProtocolSuccess then resumes the
        // pending action; cancelling does nothing, so the action simply stops here.
        new ProtocolDialog.Builder(this)
                .setProtocol(protocolBean == null || protocolBean.getContent() == null ? "" : protocolBean.getContent())
                .isUpdated(mProtocolCode == 2)
                .setAgreeListener(v -> mPresenter.accessProtocol(new HashMap<>()), true)
                .setCancelListener(v -> {
                })
                .create().show();
    }

    @Override
    public void accessProtocolSuccess() {
        afterProtocol();
    }

    /**
     * 协议已同意：支付查余额，其余操作过签名验证
     */
    private void afterProtocol() {
        if (mActionType == 2) {
            mPresenter.checkBalance(mSn);
        } else {
            mPresenter.getVerifySwitch();
        }
    }

    @Override
    public void getVerifySwitchSuccess(Boolean value) {
        // A null or false switch runs the action at once, with an empty header map and no
        // signature.
        if (value != null && value) {
            mPresenter.getUserInfo();
        } else {
            doAction(new HashMap<>());
        }
    }

    @Override
    public void getUserInfoSuccess(UserDetailBean userDetailBean) {
        // The verify request carries both phone numbers, the sn, and the pending action code as
        // busnessenum.
        SignQrDto signQr = new SignQrDto();
        signQr.phone = userDetailBean.getPhone();
        signQr.secondPhone = userDetailBean.getSecondPhone();
        signQr.orderSn = mSn;
        signQr.busnessenum = mActionType;
        // 先到扫码签名页，底部可返回验证方式选择（手机短信验证）
        OrderVerifyDialog dialog = OrderVerifyDialog.newInstance(signQr, 3);
        dialog.setOnVerifyListener(new OrderVerifyDialog.OnVerifyListener() {
            @Override
            public void onVerifyStart() {
            }

            @Override
            public void onVerifySuccess(int verifyPage, String uuid) {
                Map<String, String> headers = new HashMap<>();
                // Page 2 puts the uuid under the SMS header, and any other page puts it under the
                // electronic header; only that one header is sent.
                headers.put(verifyPage == 2 ? Constant.HEADER_TYPE_SMS : Constant.HEADER_TYPE_ELECTRONIC, uuid);
                doAction(headers);
            }

            @Override
            public void onVerifyCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "OrderVerifyDialog");
    }

    /**
     * 带签名头执行操作，未开验证时头为空
     */
    private void doAction(Map<String, String> headers) {
        // Code 2 is diverted to the balance check earlier, and codes 1, 4, 6, 9 and 11 never start
        // the protocol check, so only these five cases can arrive here.
        switch (mActionType) {
            case 3:
                mPresenter.endRevokeOrder(headers, mSn);
                break;
            case 5:
                mPresenter.confirmChangeOrder(headers, mSn);
                break;
            case 7:
                mPresenter.endApplyOrder(headers, mSn, mEndReason);
                break;
            case 8:
                mPresenter.stopOrder(headers, mSn);
                break;
            case 10:
                mPresenter.refuseChange(headers, mSn);
                break;
            default:
                break;
        }
    }

    @Override
    public void checkBalanceSuccess(CheckBalanceBean balanceBean) {
        // A null reply counts as an insufficient balance.
        if (balanceBean == null || !balanceBean.isBalanceSufficient()) {
            showToast("账户余额不足，请充值后再支付");
            return;
        }
        // Two ways to pay: the confirm button pays from the balance with a map holding the sn, and
        // the middle button requests an SMS code and continues in sendSmsSuccess.
        new ConfirmDialog.Builder(this)
                .setText("确认支付")
                .setSecondText("账户余额：¥" + balanceBean.getBalance())
                .setConfirmText("余额支付")
                .setMidText("短信验证支付")
                .setClickConfirmListener(v -> {
                    Map<String, Object> params = new HashMap<>(2);
                    params.put("sn", mSn);
                    mPresenter.pay(params);
                })
                .setClickMidListener(v -> mPresenter.sendSms("0", mSn))
                .create().show();
    }

    @Override
    public void sendSmsSuccess(SendMsgBean sendMsgBean) {
        // The trimmed code is sent with the sn for confirmation, and success reloads this page
        // instead of opening the status screen.
        new ConfirmDialog.Builder(this)
                .setText("短信验证支付")
                .setSecondText(String.format(getString(R.string.sms_dialog_success_tip), sendMsgBean.phone))
                .setHasInput()
                .setEtTitle("*验证码")
                .setHasInputClickConfirmListener(input -> mPresenter.doConfirmPay(new ConfirmPayDto("001", input.trim(), mSn)))
                .create().show();
    }

    @Override
    public void sendSmsFaided(String msg) {
        showToast(msg);
    }

    @Override
    public void doConfirmPaySuccess() {
        setResult(Constant.RESULT_CODE_REFRESH);
        showToast(getString(R.string.pay_success));
        mPresenter.getOrderDetail(mSn);
    }

    @Override
    public void paySuccess(PayResultBean payResultBean) {
        setResult(Constant.RESULT_CODE_REFRESH);
        // Balance payment ends on a separate status screen that receives the result as JSON, and
        // this page closes.
        Intent intent = new Intent(this, PayStatusActivity.class);
        intent.putExtra("sn", payResultBean.getSn());
        intent.putExtra("orderDetail", JsonUtil.toJson(payResultBean));
        startActivity(intent);
        finish();
    }

    @Override
    public void checkStoreIsBlackSuccess(int storeStatus) {
        // 店铺状态 3、4、6 可进入，其余提示已失效
        if (storeStatus != Constant.Black.NORMAL && storeStatus != Constant.Black.ACCESS && storeStatus != Constant.Black.BLACKED) {
            showToast(getString(R.string.collection_txt_store_unavailable));
        } else if (mToStore) {
            Intent intent = new Intent(this, StoreActivity.class);
            intent.putExtra("storeId", mBean.getStoreId());
            startActivity(intent);
        } else if (mBean.getChannel() == 2) {//专属套餐
            CustomizePackageActivity.start(this, mBean.getProductId(), "", "", true, mBean.getStoreName());
        } else if (mBean.getChannel() == 3) {//不换次卡
            MealDetailActivity.start(this, mBean.getProductCode(), mBean.getSnapshotId(), mSn, mBean.getProductId());
        } else if (mBean.getChannel() == 4) {//会换次卡
            Intent intent = new Intent(this, ChangeDetailActivity.class);
            intent.putExtra(Constant.ACTIVITY_BUNDLE_MEAL_ID, mBean.getProductId());
            intent.putExtra(Constant.ACTIVITY_RETAIL_RLAT_ID, mBean.getRetailRlatId());
            startActivity(intent);
        }
    }

    @Override
    public void getTransactionProtocolSuccess(ProtocolBean bean) {
        // A null reply shows nothing.
        if (bean != null) {
            new TransactionProtocolDialog.Builder(this)
                    .setTitle("交易协议")
                    .setContent(bean.getContent())
                    .create().show();
        }
    }

    @Override
    public void getChatAvailableSuccess(Boolean flag) {
        // Chat opens only on an explicit true; null or false shows a prompt to phone instead.
        if (flag != null && flag) {
            ChatActivity.start(this, mBean.getCompanyId(), 1);
        } else {
            showToast("商家暂未设置客服，请电话联系！");
        }
    }

    @Override
    public void downloadSuccess(File file) {
        new ConfirmDialog.Builder(this)
                .setText("附件下载成功，是否打开？")
                .setClickConfirmListener(view -> {
                    Uri uri;
                    // From Android N, file URIs cannot be handed to other apps, so a FileProvider
                    // content URI is built; its authority has to match the provider's declared
                    // authority.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.example.kunmingelectric.FileProvider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The read grant lets the receiving viewer open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setData(uri);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Checks that some app can handle the intent before starting it, which avoids
                    // an ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        showToast("您没有安装能打开该文件的应用");
                    }
                }).create().show();
    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    /**
     * 评价提交后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        setResult(Constant.RESULT_CODE_REFRESH);
        mPresenter.getOrderDetail(mSn);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps its onFinish from requesting a detail after the page is gone.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mAnimation.cancel();
        super.onDestroy();
    }

    /**
     * extra 未使用（调用方都传 ""）
     */
    public static void start(Context ctx, String sn, String extra) {
        Intent intent = new Intent(ctx, OrderDetailActivity.class);
        intent.putExtra(Constant.ACTIVITY_BUNDLE_KEY_SN, sn);
        ctx.startActivity(intent);
    }

    /**
     * 上报页面加载事件
     */
    public void setActivityName(String activityName) {
        // Fire-and-forget: both callbacks are empty, so a failed report has no effect on the page.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
}
