/*
 * Shows one package-conversion record and lets the user reject it or confirm the conversion.
 * initData reads the product id and conversion id from the intent and asks the presenter for the
 * details. When they arrive, getChangeMealDetailSuccess fills in the company name, shows the
 * reject/confirm bar only for status 2 and builds the five tab fragments. Confirming runs a chain:
 * a confirm dialog, the blacklist check, then verifyAndCheckExcess, whose answer either opens the
 * order preview (after an excess prompt if needed) or shows a dialog about signing or a denial
 * reason. A successful reject closes the screen and posts a RefreshChangeListEvent.
 */
package com.example.kunmingelectric.ui.change.detail;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.RefreshChangeListEvent;
import com.example.common.bean.response.change.ChangeMealDetailBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ContentPagerAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.dialog.OvershootDialog;
import com.example.kunmingelectric.ui.change.detail.history.ChangeHistoryFragment;
import com.example.kunmingelectric.ui.invitation.view.MealCommentFragment;
import com.example.kunmingelectric.ui.invitation.view.RichTextFragment;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.ConstantUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.UnScrollViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeDetailActivity extends BaseActivity<ChangeDetailPresenter> implements ChangeDetailContract.View, View.OnClickListener {
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.tv_change_detail_company)
    TextView mTvChangeDetailCompany;
    @BindView(R.id.tb_change_detail)
    TabLayout mTbChangeDetail;
    @BindView(R.id.uvp_change_detail)
    UnScrollViewPager mUvpChangeDetail;
    @BindView(R.id.btn_change_detail_refuse)
    Button mBtnChangeDetailRefuse;
    @BindView(R.id.btn_change_detail_done)
    Button mBtnChangeDetailDone;
    @BindView(R.id.llyt_change_detail_bottom)
    LinearLayout mLlytChangeDetailBottom;
    private ContentPagerAdapter mPagerAdapter;
    private List<String> mMenuNames;
    private List<Fragment> mMenuFragments;
    private ChangeDetailFragment mDetailFragment;
    private RichTextFragment mTemplateFragment;
    private RichTextFragment mExplainFragment;
    private ChangeHistoryFragment mHistoryFragment;
    /**
     * Holds the last detail loaded from the server; it stays null until getChangeMealDetailSuccess
     * runs, and the company link ignores taps until then.
     */
    private ChangeMealDetailBean mCurrentBean;
    /** 产品id */
    private int productId;
    /** 转换id */
    private String mRetailRlatId;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChangeDetailPresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getString(R.string.str_change_detail_title));
        initTab();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reports another page load with the
        // current title.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // productId feeds the detail, history and comment requests, and mRetailRlatId feeds reject
        // and the history fragment; a missing MEAL_ID falls back to 0.
        productId = getIntent().getIntExtra("MEAL_ID", 0);
        mRetailRlatId = getIntent().getStringExtra("retailRlatId");
        mPresenter.getChangeMealDetail(productId);
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtil.isDoubleClick flags are dropped before any branch runs.
        if (ClickUtil.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.tv_change_detail_company:
                if (mCurrentBean == null) break;
                Intent intent = new Intent(this, StoreActivity.class);
                // The store id comes from the loaded detail's productVO, which is why the branch
                // returns early while mCurrentBean is null.
                intent.putExtra("storeId", mCurrentBean.productVO.getStoreId());
                startActivity(intent);
                break;
            case R.id.btn_change_detail_refuse:
                handleReject();
                break;
            case R.id.btn_change_detail_done:
                confrimChange();
                break;
            default:
                break;
        }
    }

    /**
     * 拒绝
     */
    private void handleReject() {
        new ConfirmDialog.Builder(this)
                .setText("拒绝后，此条转换套餐将失效且无法操作")
                .setClickConfirmListener(view ->{
                    // Only the dialog's confirm button sends the reject; the View contract's
                    // rejectSuc then closes the screen.
                    mPresenter.reject(mRetailRlatId);
                })
                .create()
                .show();
    }

    /**
     * 确认转换
     */
    private void confrimChange() {
        // The warning text reads revenueModelId (through ConstantUtil.getInPriceModeStr) and
        // oldProductDeadline from mCurrentBean, so this dialog depends on the detail having
        // loaded. Confirming does not convert directly; it starts the blacklist check, whose
        // answer arrives in findBlackSuccess.
        new ConfirmDialog.Builder(this)
                .setText("转换成功后，您与售电公司的收益模式为" + ConstantUtil.getInPriceModeStr(mCurrentBean.revenueModelId) + "的套餐将于" + mCurrentBean.oldProductDeadline + "终止，请您再次确认是否转换")
                .setClickConfirmListener(view ->{
                    mPresenter.findBlack();
                })
                .create()
                .show();
    }

    private void initTab() {
        // Tab titles are fixed here in display order. They must stay aligned with the fragments
        // added in getChangeMealDetailSuccess (detail, template, explain, history, comment),
        // because ContentPagerAdapter receives both lists side by side.
        mMenuNames = new ArrayList<>();
        mMenuNames.add(getString(R.string.order_detail_txt_package_detail));
        mMenuNames.add(getString(R.string.order_detail_txt_goods_template));
        mMenuNames.add(getString(R.string.order_detail_txt_goods_explain));
        mMenuNames.add(getString(R.string.order_detail_txt_history));
        mMenuNames.add("套餐评价");
        // mMenuFragments starts empty and is filled only when the detail loads. The plain
        // ChangeDetailFragment assigned below is overwritten with ChangeDetailFragment.newInstance
        // at that point.
        mMenuFragments = new ArrayList<>();
        //套餐详情
        mDetailFragment = new ChangeDetailFragment();

    }

    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);
        mTvChangeDetailCompany.setOnClickListener(this);
        mBtnChangeDetailRefuse.setOnClickListener(this);
        mBtnChangeDetailDone.setOnClickListener(this);
        mUvpChangeDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 3 is the history tab (the fourth title in initTab), where the
                // reject/confirm bar is always hidden. On other tabs the bar follows the same
                // convertApplyStatus == 2 rule used when the detail loads.
                if (position == 3) {
                    mLlytChangeDetailBottom.setVisibility(View.GONE);
                } else {
                    if (mCurrentBean.convertApplyStatus == 2) {
                        mLlytChangeDetailBottom.setVisibility(View.VISIBLE);
                    } else {
                        mLlytChangeDetailBottom.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getChangeMealDetailSuccess(ChangeMealDetailBean mCurrentBean) {
        // The field is assigned even when the bean is null. Everything else, including adapter
        // setup, runs only for a non-null bean, so otherwise the pager stays without an adapter.
        this.mCurrentBean = mCurrentBean;
        if (null != mCurrentBean) {
            mTvChangeDetailCompany.setText(mCurrentBean.productVO.getCompanyName());
            if (mCurrentBean.convertApplyStatus == 2) {
                mLlytChangeDetailBottom.setVisibility(View.VISIBLE);
            } else {
                mLlytChangeDetailBottom.setVisibility(View.GONE);
            }
            mDetailFragment = ChangeDetailFragment.newInstance(mCurrentBean.productVO);
            // The template and explanation tabs are both RichTextFragment, told apart only by the
            // type values 4 and 15 passed in.
            mTemplateFragment = RichTextFragment.newInstance(4);
            mExplainFragment = RichTextFragment.newInstance(15);
            // The history tab needs both the conversion id and the product id, while the comment
            // tab needs only the product id.
            mHistoryFragment = ChangeHistoryFragment.newInstance(mRetailRlatId, productId);
            MealCommentFragment commentFragment = MealCommentFragment.newInstance(productId);
            mMenuFragments.add(mDetailFragment);
            mMenuFragments.add(mTemplateFragment);
            mMenuFragments.add(mExplainFragment);
            mMenuFragments.add(mHistoryFragment);
            mMenuFragments.add(commentFragment);
            // The adapter is created here because the fragment list is complete only at this
            // point. setupWithViewPager then ties the TabLayout to the pager, so its tabs follow
            // the pager's pages.
            mPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), mMenuNames, mMenuFragments);
            mUvpChangeDetail.setAdapter(mPagerAdapter);
            mTbChangeDetail.setupWithViewPager(mUvpChangeDetail);
        }
    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    @Override
    public void rejectSuc() {
        showToast("拒绝成功");
        finish();
        // finish() only schedules the activity to close, so the event is still posted afterwards
        // and the conversion list can refresh.
        EventBus.getDefault().post(new RefreshChangeListEvent());
    }

    @Override
    public void findBlackSuccess(int status) {
        // Status 5 blocks the conversion and shows the blacklist tip; any other value goes on to
        // verify().
        if (status != 5){
            //跳转；
            verify();
        }else {
            showToast(getResources().getString(R.string.login_black_tip));
        }
    }
    private void verify() {
        // Builds the verification request from the loaded detail with four keys: productId, the
        // validity start time as startItemDate, an empty brokerNumber, and the price's power
        // package as transactionElectricInfo.
        Map<String, Object> map = new HashMap<>(8);
        map.put("productId", mCurrentBean.productVO.getId());
        map.put("startItemDate", mCurrentBean.productVO.getProductAttrVO().getValidStartTime());
        map.put("brokerNumber", "");
        map.put("transactionElectricInfo", mCurrentBean.productVO.getProductAttrVO().getPrice().getPowerPackage());
        mPresenter.verifyAndCheckExcess(map);
    }

    @Override
    public void verifyAndCheckExcessSuccess(VerifyInfoBean bean) {
        // Cases are checked in order and the first match wins. For example, allowed with excess
        // false opens the preview with false and closes this screen at once. If ordering is not
        // allowed, a signed record shows the denial reason, and otherwise client or company sign
        // status 2 or 3 picks a signing or not-signed message. A bean matching none of these does
        // nothing.
        if (bean == null) return;
        if (bean.isAllowedPlaceOrder()) {
            if (bean.isExcess()) {
                new OvershootDialog.Builder(mContext)
                        .setText(bean.getExcessMessage())
                        .setOnClickCancelListener(view -> {
                        })// 确认回调
                        .setOnClickSureListener(view -> {
                            OrderPreviewActivity.start(mContext, bean.getPreviewOrderSn(), true);
                            // The screen closes only after a preview has been started; cancelling
                            // the overshoot dialog keeps the user here.
                            finish();
                        })
                        .create()
                        .show();
            } else {
                OrderPreviewActivity.start(mContext, bean.getPreviewOrderSn(), false);
                finish();
            }
        } else if (bean.isSigned()) {
            new ConfirmDialog.Builder(this)
                    .setText("提示")
                    .setSecondText(bean.getDeniedReason())
                    .setClickConfirmListener(view -> {

                    })
                    .setNoCancel()
                    .setCanceledOnTouchOutside()
                    .create()
                    .show();
        } else if (bean.getClientSignStatus() == 2 || bean.getClientSignStatus() == 3) {
            // Status 2 maps to the signing text and 3 to the not-signed text; the enclosing
            // condition rules out every other value.
            String signStatusStr = getString(bean.getClientSignStatus() == 2 ?
                    R.string.str_pay_sign_content_signing : R.string.str_pay_sign_content_no_sign);
            new ConfirmDialog.Builder(this)
                    .setText("提示")
                    .setSecondText(signStatusStr)
                    .setConfirmText(getString(R.string.confirm))
                    .setClickConfirmListener(view -> {

                    })
                    .setCanceledOnTouchOutside()
                    .setNoCancel()
                    .create()
                    .show();
        } else if (bean.getCompanySignStatus() == 2 || bean.getCompanySignStatus() == 3) {
            String signStatusStr = getString(bean.getCompanySignStatus() == 2 ?
                    R.string.str_pay_company_sign_content_signing : R.string.str_pay_company_sign_content_no_sign);
            new ConfirmDialog.Builder(this)
                    .setText("提示")
                    .setSecondText(signStatusStr)
                    .setConfirmText(getString(R.string.confirm))
                    .setClickConfirmListener(view -> {

                    })
                    .setCanceledOnTouchOutside()
                    .setNoCancel()
                    .create()
                    .show();
        }

    }

    /**
     * 上报页面加载事件
     *
     * @param title 页面名称
     */
    public void setActivityName(String title) {
        // Reports a PageLoad event with the title and the user id stored under login_user_uid (an
        // empty string if absent). Both callbacks are empty, so a failed report is ignored and
        // nothing on screen changes.
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(title);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
