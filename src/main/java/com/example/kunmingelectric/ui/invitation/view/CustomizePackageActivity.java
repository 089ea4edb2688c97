/*
 * Shows a custom package offered in an invitation and lets the user reject it or go on to
 * checkout. initView reads the package, invitation, trading unit and store details from the
 * launching Intent that start fills in. It builds four tabs and registers a callback on the detail
 * tab that fills in the start date, store id and power packages once that tab delivers its bean.
 * Checkout first asks the presenter for a status; findBlackSuccess then calls verify, and
 * verifyAndCheckExcessSuccess either opens the order preview or explains why ordering is refused.
 * Rejection goes through a confirm dialog to the presenter, and rejectPackageSuccess hides the pay
 * bar.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.request.InvitationRejectDto;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ContentPagerAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.dialog.OvershootDialog;
import com.example.kunmingelectric.ui.invitation.contract.CustomizePackageContract;
import com.example.kunmingelectric.ui.invitation.presenter.CustomizePackagePresenter;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.UnScrollViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：邀约界面--定制套餐详情界面
 *
 * @Title: CustomizePackageActivity
 * @Package com.example.kunmingelectric.ui.invitation.view
 */
public class CustomizePackageActivity extends BaseActivity<CustomizePackagePresenter>
        implements CustomizePackageContract.View, View.OnClickListener {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.customize_package_tblyt)
    TabLayout mTabLayout;
    @BindView(R.id.customize_package_vp)
    UnScrollViewPager mViewPager;
    /**
     * Holds the reject and checkout buttons; hidden for a package already paid and after a
     * successful rejection.
     */
    @BindView(R.id.customize_package_ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.customize_package_btn_reject)
    Button mBtnReject;
    @BindView(R.id.customize_package_btn_checkout)
    Button mBtnCheckout;
    @BindView(R.id.customize_package_tv_store_name)
    TextView mTvStoreName;

    /**
     * 套餐id
     */
    private int mProductId;
    /**
     * 套餐名称
     */
    private String mProductName;
    /**
     * 套餐生效日期
     */
    private String mStartItemDate;
    /**
     * 交易单元编号
     */
    private String mTransactionUnitNum;
    /**
     * 邀约编号
     */
    private String mInvitationNo;
    /**
     * 电量包
     */
    private List<CustomizePackageBean.ProductAttrVOBean.PriceBean.PowerPackageBean> mTransactionElectricInfo;
    /**
     * 店铺id
     */
    private int mStoreId;

    /**
     * The layout must contain every id bound by the fields above, because each one is a required
     * view.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_customize_package_backup;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CustomizePackagePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mBtnReject.setOnClickListener(this);
        mBtnCheckout.setOnClickListener(this);
        mTvStoreName.setOnClickListener(this);
        // Extras come from start; a missing one falls back to 0, null or false, so a missing payed
        // flag leaves the pay bar visible.
        Intent intent = getIntent();
        mProductId = intent.getIntExtra("productId", 0);
        mInvitationNo = intent.getStringExtra("invitationNo");
        mTransactionUnitNum = intent.getStringExtra("transactionUnitNum");
        boolean isPayed = intent.getBooleanExtra("payed", false);
        mLlPay.setVisibility(isPayed ? View.GONE : View.VISIBLE);
        String storeName = intent.getStringExtra("storeName");
        // start never puts productName, so this is null when the screen is opened through start.
        mProductName = intent.getStringExtra("productName");
        mTvStoreName.setText(storeName);
        mTvActionBarTitle.setText(getResources().getString(R.string.customize_package_txt_detail));
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.order_detail_txt_package_detail));
        titles.add(getString(R.string.order_detail_txt_goods_template));
        titles.add(getString(R.string.order_detail_txt_goods_explain));
        // The fourth title is a literal rather than a resource; titles are added in the same order
        // as the pages below.
        titles.add("套餐评价");
        List<Fragment> pages = new ArrayList<>();
        DetailFragment detailfragment = DetailFragment.newInstance(mProductId);
        // These three fields are set only here, when the detail tab reports its bean. Until then
        // verify sends a null start date and null power packages, and the store link passes store
        // id 0.
        detailfragment.setOnGetDetailListener(bean -> {
            mStartItemDate = bean.getProductAttrVO().getValidStartTime();
            mStoreId = bean.getStoreId();
            mTransactionElectricInfo = bean.getProductAttrVO().getPrice().getPowerPackage();
        });
        RichTextFragment agreeFragment = RichTextFragment.newInstance(RichTextFragment.TEMPLATE);
        RichTextFragment explainFragment = RichTextFragment.newInstance(RichTextFragment.EXPLAIN);
        MealCommentFragment commentFragment = MealCommentFragment.newInstance(mProductId);
        pages.add(detailfragment);
        pages.add(agreeFragment);
        pages.add(explainFragment);
        pages.add(commentFragment);
        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager(), titles,
                pages);
        mViewPager.setAdapter(adapter);
        // The tab labels come from the titles the adapter was given.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event each time the screen comes to the front, using the title set
        // in initView.
        setActivityName(mTvActionBarTitle.getText().toString());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customize_package_btn_checkout:
                // Checkout does not call verify directly; it first asks the presenter for a
                // status, and verify runs from findBlackSuccess.
                mPresenter.findBlack();
                break;
            case R.id.customize_package_btn_reject:
                handleReject();
                break;
            case R.id.customize_package_tv_store_name:
                Intent intent = new Intent(this, StoreActivity.class);
                // mStoreId is still 0 if the detail tab has not loaded yet.
                intent.putExtra("storeId", mStoreId);
                startActivity(intent);
                break;
            case R.id.frame_actionBar_back:
                finish();
                break;
        }
    }

    /**
     * 功能描述：拒绝套餐成功
     * @Title: rejectPackageSuccess
     * @Return void
     */
    @Override
    public void rejectPackageSuccess() {
        showToast("拒绝成功");
        // Hiding the bar stops a second reject or a checkout of the rejected package from this
        // screen.
        mLlPay.setVisibility(View.GONE);
    }

    /**
     * 功能描述：查询黑名单成功
     * @Title: findBlackSuccess
     * @param status    状态
     * @Return void
     */
    @Override
    public void findBlackSuccess(int status) {
        // Only status 5 blocks checkout, with the black-list tip; any other value, for example 0
        // or 4, goes on to verify.
        if (status != 5) {
            verify();
        } else {
            showToast(getResources().getString(R.string.login_black_tip));
        }
    }

    /**
     * 根据套餐ID 交易单元编号 邀约编号 生成订单的预览订单编号
     */
    private void verify() {
        // Capacity 8 with a 0.75 load factor gives a threshold of 6, so the six entries below fit
        // without a resize.
        Map<String, Object> params = new HashMap<>(8);
        params.put("productId", mProductId);
        params.put("startItemDate", mStartItemDate);
        params.put("transactionUnit", mTransactionUnitNum);
        params.put("invitationNo", mInvitationNo);
        // The broker number is always sent as an empty string from this screen.
        params.put("brokerNumber", "");
        params.put("transactionElectricInfo", mTransactionElectricInfo);
        mPresenter.verifyAndCheckExcess(params);
    }

    /**
     * 功能描述：拒绝处理
     * @Title: handleReject
     * @Return void
     */
    private void handleReject() {
        // Nothing is sent until the user confirms; the request reuses the product id, invitation
        // number and trading unit taken from the Intent.
        new ConfirmDialog.Builder(this)
                .setText("拒绝后，此条定制套餐将失效且无法操作")
                .setClickConfirmListener(view -> {
                    InvitationRejectDto dto = new InvitationRejectDto();
                    dto.setInvitationNo(mInvitationNo);
                    dto.setProductId(mProductId);
                    dto.setTransactionUnitNum(mTransactionUnitNum);
                    mPresenter.rejectPackage(dto);
                })
                .create()
                .show();
    }

    /**
     * 功能描述：根据套餐ID 交易单元编号 邀约编号 生成订单的预览订单编号 返回
     * @Title: verifyAndCheckExcessSuccess
     * @param bean  返回结果
     * @Return void
     */
    @Override
    public void verifyAndCheckExcessSuccess(VerifyInfoBean bean) {
        // A null reply ends here with no feedback to the user.
        if (bean == null) {
            return;
        }
        if (bean.isAllowedPlaceOrder()) {
            // When ordering is allowed and over the limit, the preview opens with flag true only
            // after the user presses sure; cancel leaves the user on this screen.
            if (bean.isExcess()) {
                new OvershootDialog.Builder(mContext)
                        .setText(bean.getExcessMessage())
                        .setOnClickCancelListener(view -> {

                        })
                        .setOnClickSureListener(view -> {
                            OrderPreviewActivity.start(mContext,
                                    bean.getPreviewOrderSn(), true);
                            finish();
                        })
                        .create()
                        .show();
            } else {
                // Within the limit, the preview opens at once with flag false and this screen
                // closes.
                OrderPreviewActivity.start(mContext, bean.getPreviewOrderSn(), false);
                finish();
            }
        } else {
            // Ordering refused and signed: a single-button dialog shows the refusal reason from
            // the reply.
            if (bean.isSigned()) {
                new ConfirmDialog.Builder(this)
                        .setText("提示")
                        .setSecondText(bean.getDeniedReason())
                        .setClickConfirmListener(view -> {

                        })
                        .setNoCancel()
                        .setCanceledOnTouchOutside()
                        .create().show();
            } else {
                // Client status 2 shows the signing text and 3 shows the not-signed text; any
                // other value falls through to the company check.
                if (bean.getClientSignStatus() == 2 || bean.getClientSignStatus() == 3) {
                    String signStr = getString(bean.getClientSignStatus() == 2 ? R.string.str_pay_sign_content_signing : R.string.str_pay_sign_content_no_sign);
                    new ConfirmDialog.Builder(this).setText("提示")
                            .setSecondText(signStr)
                            .setConfirmText(getString(R.string.confirm))
                            .setClickConfirmListener(view -> {
                            })
                            .setCanceledOnTouchOutside()
                            .setNoCancel()
                            .create().show();
                } else {
                    // Same choice for the company status; if it is also neither 2 nor 3, the
                    // method ends without any dialog.
                    if (bean.getCompanySignStatus() == 2 || bean.getCompanySignStatus() == 3) {
                        String signStr = getString(bean.getCompanySignStatus() == 2 ? R.string.str_pay_company_sign_content_signing : R.string.str_pay_company_sign_content_no_sign);
                        new ConfirmDialog.Builder(this).setText("提示")
                                .setSecondText(signStr)
                                .setConfirmText(getString(R.string.confirm))
                                .setClickConfirmListener(view -> {
                                })
                                .setCanceledOnTouchOutside()
                                .setNoCancel()
                                .create().show();
                    }
                }
            }
        }
    }

    /**
     * 功能描述：请求失败
     * @Title: failed
     * @param msg 失败原因
     * @Return void
     */
    @Override
    public void failed(String msg) {
        // Any presenter failure is shown only as a toast, and the screen state stays as it was.
        showToast(msg);
    }

    /**
     * Puts five extras; initView reads these names, so the keys on both sides must match.
     */
    public static void start(Context context, int productId, String invitationNo,
                             String transactionUnitNum, boolean payed, String storeName) {
        Intent intent = new Intent(context, CustomizePackageActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("invitationNo", invitationNo);
        intent.putExtra("transactionUnitNum", transactionUnitNum);
        intent.putExtra("payed", payed);
        intent.putExtra("storeName", storeName);
        context.startActivity(intent);
    }

    /**
     * 功能描述：上报页面加载事件
     * @Title: setActivityName
     * @param pageName  页面名称
     * @Return void
     */
    public void setActivityName(String pageName) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(pageName);
        pageLoadParams.setEvent("PageLoad");
        // The user id comes from stored preferences, with an empty string when none is saved.
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so the outcome of the report is ignored and a failure stays
        // silent.
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String error, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult baseResult) {
            }
        });
    }
}
