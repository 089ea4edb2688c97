/*
 * Shows one offer invitation's details and the companies that joined it, and handles the actions a
 * user can take on those companies. The invitation number and type come from the launching Intent.
 * Each onResume asks the presenter for the detail, and getInvitationDetailSuccess fills the header
 * texts and splits the company list into all, responded and invalid lists, which the tabs switch
 * the adapter between. Adapter row actions and button clicks go to the presenter, whose success
 * callbacks come back to the matching methods here. Fields such as mProductId, mTransactionUnit
 * and mStoreId carry a tapped row's values from the click to the later callbacks that need them.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.request.InvitationRejectDto;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.invitation.InvitationDetailBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.InvitationDetailAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.dialog.OvershootDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.invitation.contract.InvitationDetailContract;
import com.example.kunmingelectric.ui.invitation.presenter.InvitationDetailPresenter;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class InvitationDetailActivity extends BaseActivity<InvitationDetailPresenter> implements InvitationDetailContract.View, View.OnClickListener {

    /**
     * 要约邀请类型
     *
     * <p>
     * 1：公开要约邀请
     * 2：定向要约邀请
     * 3：商家要约邀请
     * </p>
     */
    private static final int TYPE_PUBLIC = 1;
    private static final int TYPE_SPECIFIC = 2;
    private static final int TYPE_STORE = 3;
    /**
     * Tab titles double as keys: the tab listener switches on the tab's text, so a title changed
     * here must still equal the text each tab was created with.
     */
    private static final String TAB_ALL = "全部商家";
    private static final String TAB_RESPOND = "已响应商家";
    private static final String TAB_INVALID = "已失效商家";

    @BindView(R.id.invitation_detail_tv_status)
    TextView mTvStatus;
    @BindView(R.id.invitation_detail_tv_type)
    TextView mTvType;
    @BindView(R.id.invitation_detail_tv_deadline)
    TextView mTvDeadline;
    @BindView(R.id.invitation_detail_btn_rollBack)
    Button mBtnRollBack;
    @BindView(R.id.invitation_detail_tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.invitation_detail_tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.invitation_detail_tv_invitation_no)
    TextView mTvInvitationNo;
    @BindView(R.id.invitation_detail_tv_electricity)
    TextView mTvElectricity;
    @BindView(R.id.invitation_detail_sv)
    ScrollView mSv;
    @BindView(R.id.invitation_detail_tv_description)
    TextView mTvDescription;
    @BindView(R.id.invitation_detail_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.invitation_detail_rlv)
    RecyclerView mRlv;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.invitation_detail_v_tab_line)
    View mVTabLine;
    @BindView(R.id.order_detail_view_show_spec_detail)
    View mViewShowSpecDetail;

    /**
     * One adapter serves all three lists; setData swaps which list it shows.
     */
    private InvitationDetailAdapter mAdapter;
    /**
     * Every joined company, as the server returned it; replaced as a whole on each successful
     * detail load.
     */
    private List<InvitationDetailBean.InvitationJoinCompanyVOListBean> mData;
    /**
     * Companies whose status is 2 or 3, rebuilt from mData by handleResponse.
     */
    private List<InvitationDetailBean.InvitationJoinCompanyVOListBean> mDataRespond;
    /**
     * Companies whose status is 4 or 5, rebuilt the same way.
     */
    private List<InvitationDetailBean.InvitationJoinCompanyVOListBean> mDataInvalid;
    private String mInvitationNo;
    /**
     * mProductId and mTransactionUnit are set on a checkout tap and read by later callbacks after
     * more than one network round trip; a second tap before those return replaces them.
     */
    private int mProductId;
    private String mTransactionUnit;
    /**
     * Read from the Intent; decides the tab set, how lists are shown and when the withdraw button
     * appears.
     */
    private int mInvitationType;
    /**
     * Set by each detail load and passed to DetailParameterConfigActivity; stays 0 until the first
     * load succeeds.
     */
    private int mClientProductId;
    /**
     * Holds the tapped company id between onClickStoreName and checkStoreIsBlackSuccess.
     */
    private int mStoreId;

    @Override
    protected void initPresenter() {
        mPresenter = new InvitationDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_invitation_detail;
    }

    @Override
    protected void initView() {
        mViewShowSpecDetail.setOnClickListener(this);
        mBtnRollBack.setOnClickListener(this);
        mTvActionBarTitle.setText("要约邀请详情");
        // Both extras are read once. A missing type falls back to TYPE_PUBLIC, and a type outside
        // 1 to 3 shows an empty type text.
        mInvitationNo = getIntent().getStringExtra("invitationNo");
        mInvitationType = getIntent().getIntExtra("invitationType", TYPE_PUBLIC);
        mTvType.setText(getInvitationTypeStr(mInvitationType));
        // Specific and store invitations get a single All tab, added at index 0 and selected, and
        // the tab divider line is hidden. Public ones get all three tabs and open on the responded one.
        if (mInvitationType == TYPE_SPECIFIC || mInvitationType == TYPE_STORE) {
            mVTabLine.setVisibility(View.GONE);
            mTabLayout.addTab(mTabLayout.newTab().setText(TAB_ALL), 0, true);
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText(TAB_ALL));
            mTabLayout.addTab(mTabLayout.newTab().setText(TAB_RESPOND), true);
            mTabLayout.addTab(mTabLayout.newTab().setText(TAB_INVALID));
        }
    }

    @Override
    protected void initData() {
        // The lists start empty so tab switches and handleResponse can use them before any data
        // arrives.
        mData = new ArrayList<>();
        mDataRespond = new ArrayList<>();
        mDataInvalid = new ArrayList<>();
        mAdapter = new InvitationDetailAdapter(this);
        mAdapter.setData(mData);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        mRlv.setAdapter(mAdapter);
        mSv.smoothScrollTo(0, 0);
        // Must come after the adapter is created, because initListener attaches the row listener
        // to mAdapter.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail reloads on every resume, so returning from checkout, the package screen or
        // chat shows fresh statuses; setActivityName then reports a page load under the bar title.
        mPresenter.getInvitationDetail(mInvitationNo);
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    private void initListener() {
        mFlBack.setOnClickListener(this);
        mAdapter.setOnItemActionListener(new InvitationDetailAdapter.OnItemActionListener() {
            @Override
            public void onClickReject(int productId,String transactionUnitNum,int position) {
                handleReject(productId,transactionUnitNum,position);
            }

            @Override
            public void onClickCustomizePackageDetail(int productId, String transactionUnit, boolean isPrimary, String productKey) {
                CustomizePackageActivity.start(InvitationDetailActivity.this, productId, mInvitationNo, transactionUnit,isPrimary,productKey);
            }

            @Override
            public void onClickCheckout(int productId, String transactionUnit) {
                // Checkout is a chain: findBlack, then the package detail for mProductId, then
                // verifyAndCheckExcess. Each step is started from the previous step's success
                // callback.
                mProductId = productId;
                mTransactionUnit = transactionUnit;
                mPresenter.findBlack();
            }

            @Override
            public void onClickStoreName(int companyId) {
                mStoreId = companyId;
                mPresenter.checkStoreIsBlack(companyId);
            }

            @Override
            public void onClickContact(int companyId) {
                mPresenter.getChatAvailable(companyId);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // requireNonNull throws if a tab has no text; every tab added in initView has one.
                // When a tab's list is empty, the adapter keeps its previous list, hidden behind
                // the empty view.
                switch (Objects.requireNonNull(tab.getText()).toString()) {
                    case TAB_ALL:
                        if (mData != null && mData.size() > 0) {
                            setEmptyViewVisible(false);
                            mAdapter.setData(mData);
                        } else {
                            setEmptyViewVisible(true);
                        }
                        break;
                    case TAB_RESPOND:
                        if (mDataRespond != null && mDataRespond.size() > 0) {
                            setEmptyViewVisible(false);
                            mAdapter.setData(mDataRespond);
                        } else {
                            setEmptyViewVisible(true);
                        }
                        break;
                    case TAB_INVALID:
                        if (mDataInvalid != null && mDataInvalid.size() > 0) {
                            setEmptyViewVisible(false);
                            mAdapter.setData(mDataInvalid);
                        } else {
                            setEmptyViewVisible(true);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Maps the invitation type to its display string; unknown values give an empty string.
     */
    private String getInvitationTypeStr(int type) {
        switch (type) {
            case TYPE_PUBLIC:
               return mContext.getResources().getString(R.string.invitation_txt_public_invitation);
            case TYPE_SPECIFIC:
                return mContext.getResources().getString(R.string.invitation_txt_personal_invitation);
            case TYPE_STORE:
                return mContext.getResources().getString(R.string.invitation_txt_store_invitation);
                default:
                    break;
        }
        return "";
    }

    @Override
    public void getInvitationDetailSuccess(InvitationDetailBean bean) {
        mClientProductId = bean.getClientProductId();
        // getStatus may also reveal the withdraw button as a side effect.
        mTvStatus.setText(getStatus(bean.getClientInvitationStatus()));
        //响应截至日期
        String deadline = getResources().getString(R.string.invitation_detail_deadline);
        mTvDeadline.setText(String.format(deadline, bean.getResponseDeadline()));
        //创建时间
        String createTime = getResources().getString(R.string.invitation_txt_created_time);
        mTvCreateTime.setText(String.format(createTime, bean.getCreateTime()));
        //要约号
        String invitationNo = getResources().getString(R.string.invitation_txt_number_two);
        mTvInvitationNo.setText(String.format(invitationNo, bean.getInvitationNo()));
        //开始时间
        String startTime = getResources().getString(R.string.invitation_detail_start_time);
        // Null times become empty strings, since String.format would otherwise print the word null
        // into the text.
        String validStartTime = bean.getValidStartTime() != null ? bean.getValidStartTime() : "";
        String validEndTime = bean.getValidEndTime() != null ? bean.getValidEndTime() : "";
        mTvStartTime.setText(String.format(startTime, validStartTime, validEndTime));
        //要约电量
        String electricity = getResources().getString(R.string.invitation_detail_electricity);
        mTvElectricity.setText(String.format(electricity, CommonUtil.doubleTrans(bean.getPrePurchaseTotalElectricity())));
        //描述
        String description = getResources().getString(R.string.invitation_detail_description);
        String invitationDescription = bean.getInvitationDescription() != null ? bean.getInvitationDescription() : "";
        mTvDescription.setText(String.format(description, invitationDescription));
        //响应商家
        if (bean.getInvitationJoinCompanyVOList() != null && bean.getInvitationJoinCompanyVOList().size() > 0) {
            setEmptyViewVisible(false);
            mData = bean.getInvitationJoinCompanyVOList();
            handleResponse();
        } else {
            mData = new ArrayList<>();
            handleResponse();
            setEmptyViewVisible(true);
        }
    }

    @Override
    public void rejectInvitationSuccess(int position) {
        // Reject success reloads the whole detail instead of editing the list, so the rejected row
        // shows its new status from the server.
        mPresenter.getInvitationDetail(mInvitationNo);
    }

    @Override
    public void findBlackSuccess(int status) {
        // Status 5 stops checkout with the login_black_tip toast; any other value continues to the
        // package detail.
        if (status != 5){
            mPresenter.getCustomizePackageDetail(mProductId);
        }else {
            showToast(getResources().getString(R.string.login_black_tip));
        }
    }

    @Override
    public void getCustomizePackageDetailSuccess(CustomizePackageBean bean) {
        // A null bean ends checkout without any message.
        if (bean != null){
            CustomizePackageBean.ProductAttrVOBean product = bean.getProductAttrVO();
            String startItemDate = product.getValidStartTime();
            // Request body for verifyAndCheckExcess: the product and transaction unit saved at the
            // tap, this invitation's number, the package's valid start time and power package, and
            // an empty broker number.
            Map<String, Object> map = new HashMap<>(8);
            map.put("productId", mProductId);
            map.put("startItemDate", startItemDate);
            map.put("invitationNo", mInvitationNo);
            map.put("transactionUnit", mTransactionUnit);
            map.put("brokerNumber","");
            map.put("transactionElectricInfo",product.getPrice().getPowerPackage());
            mPresenter.verifyAndCheckExcess(map);
        }
    }

    @Override
    public void verifyAndCheckExcessSuccess(VerifyInfoBean bean) {
        if (bean == null){
            return;
        }
        // Allowed orders go to the preview screen. When the order is over the limit, a dialog
        // shows excessMessage first, and only its confirm button opens the preview, with the flag
        // set to true.
        if (bean.isAllowedPlaceOrder()){
                        //允许下单
                        if (bean.isExcess()) {
                            OvershootDialog overshootDialog1 = (OvershootDialog) new OvershootDialog.Builder(mContext)
                                    .setText(bean.getExcessMessage())
                                    .setOnClickCancelListener(v -> {
                                    })
                                    .setOnClickSureListener(v -> {
                                        //跳转
                                        OrderPreviewActivity.start(mContext, bean.getPreviewOrderSn(), true);
                                    })
                                    .create();
                            overshootDialog1.show();
                        }else {
                            OrderPreviewActivity.start(mContext, bean.getPreviewOrderSn(), false);
                        }
                        return;

                    }
                    // Not allowed and not signed: the client's sign status is checked before the
                    // company's, so at most one dialog shows. Status 2 picks the signing text and
                    // 3 the not-signed text; if neither status is 2 or 3, nothing is shown.
                    if (!bean.isSigned()) {
                        //判断客户端是否已签署
                        int clientSignStatus = bean.getClientSignStatus();
                        if (clientSignStatus == 2 || clientSignStatus == 3) {
                            String string = getString(clientSignStatus == 2 ? R.string.str_pay_sign_content_signing : R.string.str_pay_sign_content_no_sign);
                            // The confirm listeners of these dialogs do nothing; the dialogs only
                            // inform.
                            Dialog confirmDialog = new ConfirmDialog.Builder(this).setText("提示").setSecondText(string).setConfirmText(getString(R.string.confirm))
                                    .setClickConfirmListener(v -> {

                                    })
                                    .setCanceledOnTouchOutside()
                                    .setNoCancel()
                                    .create();
                            confirmDialog.show();
                            return;
                        }
                        //判断代理商是否已签署
                        int companySignStatus = bean.getCompanySignStatus();
                        if (companySignStatus == 2 || companySignStatus == 3) {
                            String string = getString(companySignStatus == 2 ? R.string.str_pay_company_sign_content_signing : R.string.str_pay_company_sign_content_no_sign);
                            Dialog confirmDialog = new ConfirmDialog.Builder(this).setText("提示").setSecondText(string).setConfirmText(getString(R.string.confirm))
                                    .setClickConfirmListener(v -> {

                                    })
                                    .setCanceledOnTouchOutside()
                                    .setNoCancel()
                                    .create();
                            confirmDialog.show();
                            return;
                        }
                    } else {
                        // Not allowed but signed: the server's denied reason is shown.
                        new ConfirmDialog.Builder(this).setText("提示").setSecondText(bean.getDeniedReason()).setClickConfirmListener(v -> {

                        }).setNoCancel().setCanceledOnTouchOutside().create().show();
                        return;
                    }
    }

    /**
     * Rebuilds the responded and invalid lists from mData in place, so the list objects stay the
     * same. Example: statuses 1, 2, 4, 3 give four companies under All, two under responded and
     * one under invalid. Status 1, and any value outside 2 to 5, appears only under All.
     */
    private void handleResponse() {
        if (mDataRespond.size() != 0) {
            mDataRespond.clear();
        }
        if (mDataInvalid.size() != 0) {
            mDataInvalid.clear();
        }
        for (int i = 0; i < mData.size(); i++) {
            InvitationDetailBean.InvitationJoinCompanyVOListBean bean = mData.get(i);
            int status = bean.getInvitationStatus();
            switch (status) {
                case 2:
                case 3:
                    mDataRespond.add(bean);
                    break;
                case 4:
                case 5:
                    mDataInvalid.add(bean);
                    break;
            }
        }
        // Public invitations show the list of the selected tab (the responded one at first).
        // Specific and store invitations show every company, matching the single All tab added in
        // initView.
        if (mInvitationType == TYPE_PUBLIC) {
            // Tab positions follow the order set in initView: 0 is all and 2 is invalid. Anything
            // else, including -1 when no tab is selected, shows the responded list.
            int tab = mTabLayout.getSelectedTabPosition();
            List<InvitationDetailBean.InvitationJoinCompanyVOListBean> list = tab == 0 ? mData : tab == 2 ? mDataInvalid : mDataRespond;
            mAdapter.setData(list);
            setEmptyViewVisible(list.size() == 0);
        } else {
            // For these types the empty view is left as the caller set it.
            mAdapter.setData(mData);
        }
    }

    /**
     * Turns the invitation status into its label. Status 1 shows the withdraw button only for
     * public invitations, and status 6 shows it for any type. Nothing here hides the button again,
     * so once shown it stays visible across reloads. Unknown values give an empty label.
     */
    private String getStatus(int status) {
        String result = "";
        switch (status) {
            case 1:
                if (mInvitationType == TYPE_PUBLIC) {
                    mBtnRollBack.setVisibility(View.VISIBLE);
                }
                result = "待响应";
                break;
            case 2:
                result = "已响应定制";
                break;
            case 3:
                result = "已成功";
                break;
            case 4:
            case 5:
                result = "已失效";
                break;
            case 6:
                result = "响应待定制";
                mBtnRollBack.setVisibility(View.VISIBLE);
                break;
            case 7:
                result = "定制中";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * After each call, exactly one of the list and the empty view is visible.
     */
    private void setEmptyViewVisible(boolean isVisible) {
        if (isVisible) {
            mRlv.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRlv.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The rejection is sent only from the dialog's confirm button; the row's product id,
     * transaction unit and position go with the request.
     */
    private void handleReject(int productId, String transactionUnitNum,int position) {
        Dialog confirmDialog = new ConfirmDialog.Builder(this)
                .setText("拒绝后，此条定制套餐将失效且无法操作")
                .setClickConfirmListener(v -> {
                    InvitationRejectDto rejectDto = new InvitationRejectDto();
                    rejectDto.setInvitationNo(mInvitationNo);
                    rejectDto.setProductId(productId);
                    rejectDto.setTransactionUnitNum(transactionUnitNum);
                    mPresenter.rejectInvitation(rejectDto,position);
                })
                .create();
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Back was registered in initListener, the other two views in initView.
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
                //撤回要约邀请
            case R.id.invitation_detail_btn_rollBack:
                rollBackInvitation();
                break;
            case R.id.order_detail_view_show_spec_detail:
                // Uses the client product id from the last detail load.
                DetailParameterConfigActivity.start(this,mClientProductId);
                break;
            default:
                break;
        }
    }

    /**
     * Withdrawal also needs confirmation; success is handled by rollBackInvitationSuccess.
     */
    private void rollBackInvitation() {
        Dialog confirmDialog = new ConfirmDialog.Builder(this)
                .setText("是否确认撤回要约邀请单，撤回后需要重新发起")
                .setClickConfirmListener(v -> {
                    mPresenter.rollbackInvitation(mInvitationNo);
                })
                .create();
        confirmDialog.show();
    }

    @Override
    public void getChatAvailableSuccess(Boolean isAvailable, int userId) {
        // userId comes from the presenter's response, not from the tapped company id.
        if (isAvailable) {
            ChatActivity.start(this, userId, 1);
        }else{
            showToast("商家暂未设置客服，请电话联系！");
        }
    }

    @Override
    public void rollBackInvitationSuccess() {
        showToast("撤回成功");
        // RESULT_CODE_REFRESH lets the caller tell a withdrawal apart from an ordinary back press.
        setResult(Constant.RESULT_CODE_REFRESH,new Intent());
        finish();
    }

    @Override
    public void checkStoreIsBlackSuccess(int status) {
        // Normal, access and blacked statuses all open the store page with the saved mStoreId; any
        // other status shows the store-unavailable toast.
        if(status == Constant.Black.NORMAL || status == Constant.Black.ACCESS || status == Constant.Black.BLACKED) {
            Intent intent = new Intent(this, StoreActivity.class);
            intent.putExtra("storeId",mStoreId);
            startActivity(intent);
        }else{
            showToast(getResources().getString(R.string.collection_txt_store_unavailable));
        }
    }

    @Override
    public void failed(String message) {
        // Shared failure handler: every failed presenter call only shows its message.
        showToast(message);
    }

    /**
     * Sends a page-load event with the title and the saved user id, which is empty when none is
     * stored. Both callbacks are empty, so the result and any failure are ignored.
     */
    public void setActivityName(String title) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(title);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) (mSpUtil.getData("login_user_uid", "")));
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult baseResult) {

            }
        });
    }
}
