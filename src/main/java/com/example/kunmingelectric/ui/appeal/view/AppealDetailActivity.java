/*
 * Shows one appeal and the order it concerns, and lets the user revoke it, chat with or phone the
 * seller, or open the product. initData reads the appeal id from the intent and asks the presenter
 * for the list of problem types. Only when that list arrives is the appeal detail requested, so
 * the problem text can be looked up by type. getAppealDetailSuccess fills the status, timeline,
 * vouchers and labels, then setOrderDetail caches the order fields that later click callbacks use.
 * Each click goes through the presenter, and its success callback opens chat, a product screen or
 * closes the page.
 */
package com.example.kunmingelectric.ui.appeal.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.appeal.AppealDetailBean;
import com.example.common.bean.response.appeal.AppealProblemBean;
import com.example.common.bean.response.order.OrderDetailBean;
import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.appeal.contract.AppealDetailContract;
import com.example.kunmingelectric.ui.appeal.presenter.AppealDetailPresenter;
import com.example.kunmingelectric.ui.change.detail.ChangeDetailActivity;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.invitation.view.CustomizePackageActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.ProcessView;
import com.example.mall.widget.photo.PhotoViewUtil;

import java.io.IOException;
import java.util.List;

/**
 * Acts as the view for AppealDetailPresenter and as the single click listener for every tappable
 * view on the page.
 */
public class AppealDetailActivity extends BaseActivity<AppealDetailPresenter> implements AppealDetailContract.View, View.OnClickListener {
    @BindView(R.id.appeal_detail_tv_status)
    TextView mTvStatus;
    @BindView(R.id.appeal_detail_tv_time)
    TextView mTvTime;
    @BindView(R.id.appeal_detail_group_processing_result)
    Group mGroupResult;
    @BindView(R.id.appeal_detail_iv_product)
    ImageView mIvProduct;
    @BindView(R.id.appeal_detail_tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.appeal_detail_tv_valid_delivery_time)
    TextView mTvDeliveryTime;
    @BindView(R.id.appeal_detail_tv_duration)
    TextView mTvDuration;
    @BindView(R.id.appeal_detail_tv_fixed_fee)
    TextView mTvFixedFee;
    @BindView(R.id.appeal_detail_tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.appeal_detail_tv_payment)
    TextView mTvPayment;
    @BindView(R.id.appeal_detail_tv_problem)
    TextView mTvProblem;
    @BindView(R.id.appeal_detail_tv_description)
    TextView mTvDescription;
    @BindView(R.id.appeal_detail_tv_appeal_no)
    TextView mTvAppealNo;
    @BindView(R.id.appeal_detail_tv_appeal_time)
    TextView mTvAppealTime;
    @BindView(R.id.appeal_detail_tv_appeal_id)
    TextView mTvAppealId;
    @BindView(R.id.appeal_detail_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.appeal_detail_tv_dial)
    TextView mTvDial;
    @BindView(R.id.appeal_detail_tv_contact)
    TextView mTvContact;
    @BindView(R.id.appeal_detail_btn_revoke)
    Button mBtnRevoke;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvPageTitle;
    @BindView(R.id.appeal_detail_pv)
    ProcessView mPv;
    @BindView(R.id.appeal_detail_iv_stripe)
    ImageView mIvStripe;
    @BindView(R.id.appeal_detail_tv_responsible_party)
    TextView mTvResponsibleParty;
    @BindView(R.id.appeal_detail_tv_solution)
    TextView mTvSolution;
    @BindView(R.id.appeal_detail_tv_final_result)
    TextView mTvFinalResult;
    @BindView(R.id.appeal_detail_tv_voucher)
    TextView mTvVoucher;
    @BindView(R.id.appeal_detail_ll_voucher)
    LinearLayout mLlVoucher;
    @BindView(R.id.appeal_detail_tv_contract_fee)
    TextView mTvContractFee;
    /**
     * Problem types, used to turn the appeal's numeric type into display text; stays null until
     * getAppealProblemSuccess stores it.
     */
    private List<AppealProblemBean> mProblemBeans;
    private String mAppealId;
    /**
     * Record id sent to revokeAppeal. It is set from the detail, separate from the string
     * mAppealId taken from the intent, and stays 0 until the detail callback runs.
     */
    private int mId;
    /**
     * Seller company used both to check chat availability and to open the chat screen.
     */
    private int mSellerCompanyId;
    /**
     * Holds the service phone from the detail, not the appellant phone shown in mTvPhone; toDial
     * offers this number.
     */
    private String mAppealPhone;
    /**
     * Voucher image URLs, shared by the thumbnail row and the full-screen preview.
     */
    private List<String> mImgUrls;
    /**
     * Order fields from mProductCode to retailRlatId are cached by setOrderDetail and read by
     * checkStoreIsBlackSuccess to open the right product screen.
     */
    private String mProductCode;
    private int mSnapshotId;
    private String mOrderSn;
    private int mStoreId;
    private int mChannel;
    private int mProductId;
    private String mStoreName;
    private String retailRlatId;
    /**
     * Filled only when the order's price type is 1; stays empty otherwise.
     */
    private String mLinkPrice="";

    @Override
    protected void initPresenter() {
        mPresenter=new AppealDetailPresenter();
    }

    @Override
    protected void initView() {
        // onResume reports whatever text this title holds as the page name.
        mTvPageTitle.setText("申诉详情");
        mFlBack.setOnClickListener(this);
        mBtnRevoke.setOnClickListener(this);
        mTvContact.setOnClickListener(this);
        mTvDial.setOnClickListener(this);
        mTvProductName.setOnClickListener(this);
        mIvProduct.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page load each time the screen becomes visible, not only on first creation.
        setActivityName(mTvPageTitle.getText().toString());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_appeal_detail;
    }

    @Override
    protected void initData() {
        mAppealId=getIntent().getStringExtra("appealId");
       // Only the problem types are fetched here; the detail request is chained from
       // getAppealProblemSuccess.
       mPresenter.getAppealProblem("appealType");
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so a second revoke, chat or navigation request is not
        // sent.
        if(ClickUtil.isDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.appeal_detail_btn_revoke:
                mPresenter.revokeAppeal(mId);
                break;
            case R.id.appeal_detail_iv_product:
            case R.id.appeal_detail_tv_product_name:
                // The image and the name share one path, and navigation waits for the store status
                // check.
                mPresenter.checkStoreIsBlack(mStoreId);
                break;
            case R.id.appeal_detail_tv_contact:
                mPresenter.getChatAvailable(mSellerCompanyId);
                break;
            case R.id.appeal_detail_tv_dial:
                toDial();
                break;
            case R.id.frame_actionBar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a viewer over all voucher URLs, starting at the tapped thumbnail's index, with Glide
     * loading each page.
     */
    private void toPreviewImage(int position) {
        PhotoViewUtil.with(mContext)
                .setImages(mImgUrls,(url, view) -> Glide.with(mContext).load(url).into(view))
                .show(position);
    }

    private void toDial() {
        // With no service phone the tap does nothing; otherwise the user confirms in a dialog
        // first.
        if (mAppealPhone != null && !TextUtils.isEmpty(mAppealPhone)) {
            new ConfirmDialog.Builder(this)
                    .setText("拨打电话")
                    .setSecondText(mAppealPhone)
                    .setClickConfirmListener(view -> {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent phone = new Intent(Intent.ACTION_DIAL);
                        phone.setData(Uri.parse("tel:" + mAppealPhone));
                        startActivity(phone);
                    }).setCanceledOnTouchOutside()
                    .setNoCancel()
                    .create().show();
        }
    }

    @Override
    public void getAppealProblemSuccess(List<AppealProblemBean> list) {
        // A null list stops the chain here, so the detail is never requested and the page stays
        // unfilled.
        if(list!=null){
            mProblemBeans=list;
            mPresenter.getAppealDetail(mAppealId);
        }
    }

    @Override
    public void getAppealDetailSuccess(AppealDetailBean detailBean) {
        if(detailBean!=null){
            AppealDetailBean.AppealVOBean bean = detailBean.getAppealVO();

            mId = bean.getId();
            mSellerCompanyId = bean.getSellerCompanyId();
            mTvContact.setClickable(true);
            mAppealPhone = bean.getServicePhone();
            mTvDial.setClickable(true);
            mTvTime.setText(bean.getCreateTime());
            String submitTime = bean.getCreateTime();
            String centerTime = bean.getCenterProcessedTime();
            String responsibleTime = bean.getCompanyProcessedTime();
            String finalTime = bean.getUpdateTime();
            // processState 2 with appealStatus 3 means cancelled; processState 2 with any other
            // status means handled and shows the result group; any other processState, e.g. 1,
            // means pending and shows the revoke button.
            if (bean.getProcessState() == 2 && bean.getAppealStatus() == 3){//已取消
                // The cancelled timeline uses only the submit time and the undo time.
                mPv.setRevoked(submitTime, bean.getUndoTime());
                mTvStatus.setText("已取消");
                mIvStripe.setImageResource(R.mipmap.ic_gray_stripe);
            } else if (bean.getProcessState() == 2){//处理完成
                mTvStatus.setText("已处理");
                mGroupResult.setVisibility(View.VISIBLE);
                mPv.setProcessState(bean.getProcessState(), bean.getProcessStatus(), submitTime, centerTime, responsibleTime, finalTime);
                String format = getResources().getString(R.string.appeal_detail_txt_responsible_parties);
                mTvResponsibleParty.setText(String.format(format, bean.getSellerCompanyName()));
                mTvSolution.setText(bean.getProcessingScheme());
                String forResult = getResources().getString(R.string.appeal_detail_txt_final_result);
                // A null result still shows the label, with no value after it.
                mTvFinalResult.setText(bean.getProcessingResult() != null ? String.format(forResult, bean.getProcessingResult()) : "处理结果: ");
            }else {//待处理
                mTvStatus.setText("待处理");
                mPv.setProcessState(bean.getProcessState(), bean.getProcessStatus(), submitTime, centerTime, responsibleTime, finalTime);
                mBtnRevoke.setVisibility(View.VISIBLE);
            }
            if(mProblemBeans!=null){
                // Each matching entry overwrites the text, so the last match wins; with no match
                // the problem text is left as it was.
                for(int i=0;i<mProblemBeans.size();i++){
                    if(mProblemBeans.get(i).getValue()==bean.getAppealType()){
                        mTvProblem.setText(mProblemBeans.get(i).getText());
                    }
                }
            }
            mTvDescription.setText(bean.getAppealContent()!=null?bean.getAppealContent().trim():"");
            // Each URL becomes a 32dp square thumbnail. Every one but the first gets an 8dp left
            // margin, so three images have margins 0, 8 and 8.
            if (bean.getAppealImages() != null && bean.getAppealImages().size() > 0) {
                mImgUrls = bean.getAppealImages();
                for (int i = 0; i < mImgUrls.size(); i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dp2px(this, 32), ScreenUtil.dp2px(this, 32));
                    if (i != 0) params.leftMargin = ScreenUtil.dp2px(this, 8);
                    imageView.setLayoutParams(params);
                    Glide.with(this).load(mImgUrls.get(i)).centerCrop().into(imageView);
                    mLlVoucher.addView(imageView);
                    // The loop index is copied into a final local so the click lambda can capture
                    // it.
                    final int index = i;
                    imageView.setOnClickListener(v -> toPreviewImage(index));
                }
            } else {
                // With no images the row shows a dash instead of thumbnails.
                mTvVoucher.setText("凭证: -");
            }
            String appealId = getResources().getString(R.string.appeal_detail_txt_appeal_id);
            // The appeal-id label is filled from getSn(), and the appeal-number label below from
            // getAppealId().
            mTvAppealId.setText(String.format(appealId, String.valueOf(bean.getSn())));
            String appealNo = getResources().getString(R.string.appeal_list_txt_appeal_no);
            mTvAppealNo.setText(String.format(appealNo, String.valueOf(bean.getAppealId())));
            String appealTime = getResources().getString(R.string.appeal_detail_txt_appeal_time);
            mTvAppealTime.setText(String.format(appealTime, bean.getCreateTime()));
            String appealPhone = getResources().getString(R.string.appeal_detail_txt_appeal_phone);
            mTvPhone.setText(String.format(appealPhone, bean.getAppealPhone()));

            // The order part is filled last and is skipped if the detail has no order.
            setOrderDetail(detailBean.getUserOrderDetailVO());
        }
    }

    private void setOrderDetail(OrderDetailBean orderDetailVO) {
        if(orderDetailVO!=null){
            // Cached for checkStoreIsBlackSuccess, which passes retailRlatId on to the
            // change-detail screen.
            retailRlatId = orderDetailVO.getRetailRlatId();
            mProductCode=orderDetailVO.getProductCode();
            mSnapshotId=orderDetailVO.getSnapshotId();
            mOrderSn=orderDetailVO.getSn();
            mStoreId=orderDetailVO.getStoreId();
            mChannel=orderDetailVO.getChannel();
            mProductId=orderDetailVO.getProductId();
            mStoreName=orderDetailVO.getCompanyName();

            Glide.with(this).load(orderDetailVO.getProductPicUrl()).centerCrop().into(mIvProduct);
            mTvProductName.setText(orderDetailVO.getProductName());
            String time = getResources().getString(R.string.txt_valid_delivery_time);
            mTvDeliveryTime.setText(String.format(time, orderDetailVO.getValidStartTime(), orderDetailVO.getValidEndTime()));
            String duration= getResources().getString(R.string.txt_duration);
            mTvDuration.setText(String.format(duration, orderDetailVO.getDurationTime()));
            // A null or empty fixed fee shows the text for "none" instead of a formatted amount.
            if (!TextUtils.isEmpty(orderDetailVO.getFixedFee())) {
                String fixedFee = mContext.getResources().getString(R.string.txt_fixed_fee);
                mTvFixedFee.setText(String.format(fixedFee, orderDetailVO.getFixedFee()));
            } else {
                mTvFixedFee.setText("固定费用: 无");
            }
            //产品价格类型 0固定价格 1套餐连接价
            if (orderDetailVO.getProductPriceType() == 0)
            {
                // Type 0 shows a min-max range formatted by doubleTrans, and type 1 shows the
                // price name. Any other type leaves the unit price text unchanged.
                String unit = getResources().getString(R.string.txt_unit_price);
                mTvUnitPrice.setText(String.format(unit, CommonUtil.doubleTrans(orderDetailVO.getPriceMin()),CommonUtil.doubleTrans(orderDetailVO.getPriceMax())));
            } else if (orderDetailVO.getProductPriceType() == 1)
            {
                mLinkPrice = orderDetailVO.getPriceName();
                mTvUnitPrice.setText("单价: " + mLinkPrice);
            }
            mTvPayment.setText(String.format(getString(R.string.txt_deposit), orderDetailVO.getDepositAmount()));
            mTvContractFee.setText(String.format(getString(R.string.txt_contract_fee), orderDetailVO.getContractAmount()));
        }
    }

    @Override
    public void revokeAppealSuccess() {
        showToast("撤回成功");
        // RESULT_OK tells the calling screen that the appeal was revoked before this page closes.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void getChatAvailableSuccess(Boolean flag) {
        // True opens chat with the seller; false tells the user to phone instead.
        if(flag){
            ChatActivity.start(this, mSellerCompanyId, 1);
        }else {
            showToast("商家暂未设置客服，请电话联系！");
        }
    }

    @Override
    public void checkStoreIsBlackSuccess(int status) {
        // Only NORMAL, ACCESS and BLACKED let navigation go ahead; any other status shows the
        // store-unavailable message.
        if (status!=Constant.Black.NORMAL&&status!=Constant.Black.ACCESS&&status!=Constant.Black.BLACKED){
            showToast(getResources().getString(R.string.collection_txt_store_unavailable));
        }else {
            // The channel picks the screen: 2 opens the customized package, 3 the meal detail, 4
            // the change detail; any other channel does nothing.
            if (mChannel == 2) {//专属套餐
                CustomizePackageActivity.start(this, mProductId, "", "", true, mStoreName);
            }
            else if (mChannel == 3) {//不换次卡
                MealDetailActivity.start(this, mProductCode, mSnapshotId, mOrderSn,mProductId);
            }
            else if (mChannel == 4) {//会换次卡
                Intent intent = new Intent(mContext, ChangeDetailActivity.class);
                // The change-detail screen reads the product id under "MEAL_ID" and the retail
                // relation id under "retailRlatId".
                intent.putExtra("MEAL_ID", mProductId);
                intent.putExtra("retailRlatId", retailRlatId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }
    /**
     * 上报页面加载事件
     */
    public void setActivityName(String activityName) {
        // Builds a "PageLoad" event from the given title and the stored user uid, which falls back
        // to an empty string when none is saved.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so a failed report is ignored and never shown to the user.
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
