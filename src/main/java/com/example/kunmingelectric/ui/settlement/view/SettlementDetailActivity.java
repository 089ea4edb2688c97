/*
 * Shows one grid electricity settlement. start() puts the serial number in the launch intent,
 * initData reads it and asks the presenter to load it, and getSettlementDetailSuccess fills the
 * bound views. The status code is turned into a label, amounts and quantity are formatted, and the
 * pay button appears only when the bean allows payment. setActivityName also reports a page-load
 * event built from the page title and the stored user id.
 */
package com.example.kunmingelectric.ui.settlement.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.settlement.SettlementDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.settlement.contract.SettlementDetailContract;
import com.example.kunmingelectric.ui.settlement.presenter.SettlementDetailPresenter;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;

public class SettlementDetailActivity extends BaseActivity<SettlementDetailPresenter> implements SettlementDetailContract.View, View.OnClickListener {
    @BindView(R.id.settlement_detail_tv_status)
    TextView mTvStatus;
    @BindView(R.id.settlement_detail_tv_payment_top)
    TextView mTvPaymentTop;
    @BindView(R.id.settlement_detail_tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.settlement_detail_tv_month)
    TextView mTvMonth;
    @BindView(R.id.settlement_detail_tv_tx_unit)
    TextView mTvTxUnit;
    @BindView(R.id.settlement_detail_tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.settlement_detail_tv_check_detail)
    TextView mTvCheckDetail;
    @BindView(R.id.settlement_detail_tv_quantity)
    TextView mTvQuantity;
    @BindView(R.id.settlement_detail_tv_payment)
    TextView mTvPayment;
    @BindView(R.id.settlement_detail_tv_payment_saved)
    TextView mTvPaymentSaved;
    @BindView(R.id.settlement_detail_btn_pay)
    Button mBtnPay;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvPageTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_settlement_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SettlementDetailPresenter();
    }

    @Override
    protected void initView() {
        mTvPageTitle.setText("电网电费结算");
        mFlBack.setOnClickListener(this);
        // The tracking title is read back from the title view, so it always matches the text just
        // set above.
        setActivityName(mTvPageTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // The key must match the one used in start(). If the extra is absent, getStringExtra
        // returns null, and that null is passed to the presenter as is.
        String settlementSn = getIntent().getStringExtra("settlementSn");
        mPresenter.getSettlementDetail(settlementSn);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getSettlementDetailSuccess(SettlementDetailBean settlementDetailBean) {
        // A null bean, which a success response with an empty data field can produce, leaves every
        // view in its layout state.
        if (settlementDetailBean != null) {
            setStatus(settlementDetailBean.getSettlementStatus());
            // The string resource supplies the format pattern and getPowerGridAmount fills its
            // placeholder. The same amount is shown again below, unformatted, through
            // String.valueOf.
            mTvPaymentTop.setText(String.format(getString(R.string.settlement_detail_txt_payment_top), settlementDetailBean.getPowerGridAmount()));
            mTvMonth.setText(settlementDetailBean.getMonth());
            mTvOrderSn.setText(settlementDetailBean.getOrderSn());
            mTvTxUnit.setText(settlementDetailBean.getClientTxUnitNum());
            mTvCompanyName.setText(settlementDetailBean.getClientCompanyName());
            // The quantity goes through CommonUtil.doubleTrans for display, while both money
            // amounts are shown with plain String.valueOf.
            mTvQuantity.setText(CommonUtil.doubleTrans(settlementDetailBean.getConsumedElectricityQuantity()));
            mTvPayment.setText(String.valueOf(settlementDetailBean.getPowerGridAmount()));
            mTvPaymentSaved.setText(String.valueOf(settlementDetailBean.getSaveAmount()));
            // GONE rather than INVISIBLE, so the layout closes up the space when the settlement
            // cannot be paid.
            mBtnPay.setVisibility(settlementDetailBean.isCanPay() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps the status code to its label. Codes 1 to 5 have fixed texts; for example, 3 shows the
     * paid label, and any other value such as 0 or 7 shows "-".
     */
    private void setStatus(int status) {
        switch (status) {
            case 1:
                mTvStatus.setText("待支付");
                break;
            case 2:
                mTvStatus.setText("支付中");
                break;
            case 3:
                mTvStatus.setText("已支付");
                break;
            case 4:
                mTvStatus.setText("待收款");
                break;
            case 5:
                mTvStatus.setText("已收款");
                break;
            default:
                mTvStatus.setText("-");
                break;
        }
    }

    @Override
    public void getSettlementDetailFailed(String msg) {
        showToast(msg);
    }

    /**
     * Use this to open the screen, so the serial number is stored under the same "settlementSn"
     * key that initData reads.
     */
    public static void start(Context context, String settlementSn) {
        Intent starter = new Intent(context, SettlementDetailActivity.class);
        starter.putExtra("settlementSn", settlementSn);
        context.startActivity(starter);
    }
    /**
     * Builds PageLoadParams with the given title, the event name "PageLoad" and the user id from
     * mSpUtil under "login_user_uid". The id falls back to an empty string when none is stored.
     */
    public void setActivityName(String name){
        PageLoadParams params = new PageLoadParams();
        params.setTitle(name);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Report the page load event; the result is ignored
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String error, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {


            }
        });
    }
}
