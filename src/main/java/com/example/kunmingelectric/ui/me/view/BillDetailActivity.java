/*
 * Shows one bill entry that arrives as JSON, and lets the user view and download its receipt
 * images. start serializes the entry into the "billItem" extra. initData parses it back, fills the
 * text fields and asks BillDetailPresenter for the receipt URLs, keyed by the flow number.
 * getVoucherSuccess stores those URLs in mVoucherUrls, which the receipt button checks before
 * opening VoucherDialog. During a download a progress dialog shows, each saved file is sent to the
 * media scanner, and a toast ends the download.
 */
package com.example.kunmingelectric.ui.me.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.bill.BillListBean;
import com.example.common.bean.response.bill.VoucherBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.BillListAdapter;
import com.example.kunmingelectric.dialog.VoucherDialog;
import com.example.kunmingelectric.ui.me.contract.BillDetailContract;
import com.example.kunmingelectric.ui.me.presenter.BillDetailPresenter;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 账单详情
 */
public class BillDetailActivity extends BaseActivity<BillDetailPresenter>
        implements BillDetailContract.View, View.OnClickListener {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionTitle;
    @BindView(R.id.bill_detail_tv_type)
    TextView mTvType;
    @BindView(R.id.bill_detail_tv_money)
    TextView mTvMoney;
    @BindView(R.id.bill_detail_tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.bill_detail_tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.bill_detail_tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.bill_detail_tv_flow)
    TextView mTvFlowSn;
    @BindView(R.id.bill_detail_tv_flow_date)
    TextView mTvFlowDate;
    @BindView(R.id.bill_detail_tv_tx_unit)
    TextView mTvTxUnit;
    @BindView(R.id.bill_detail_tv_receipt)
    TextView mTvReceipt;

    /**
     * Null until getVoucherSuccess stores the presenter's result; the receipt click treats null
     * and an empty list the same way, as no receipt.
     */
    private List<String> mVoucherUrls;

    @Override
    protected void initPresenter() {
        mPresenter = new BillDetailPresenter();
    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        // Fixed title string; onResume also uses it as the page name in the page-load report.
        mTvActionTitle.setText("账单详情");
        mTvReceipt.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // The extra must hold the JSON of a BillListBean.ResultBean, as written by start. The
        // voucher request goes out first, so it is already running while the fields are filled.
        BillListBean.ResultBean item = JsonUtil.getObject(getIntent().getStringExtra("billItem"), BillListBean.ResultBean.class);
        mPresenter.getVoucher(item.getFlowSn());
        mTvType.setText(getTypeStr(item.getType()));
        // The amount shown, outgoing or incoming, depends on the bill type; see setMoney.
        setMoney(item.getType(), item.getExitMoney(), item.getEntryMoney());
        mTvType.setText(getTypeStr(item.getType()));
        mTvCompanyName.setText(item.getCompanyName());
        mTvTxUnit.setText(item.getTxUnitNum());
        mTvProductName.setText(item.getProductName());
        mTvOrderSn.setText(item.getOrderSn());
        mTvFlowSn.setText(item.getFlowSn());
        mTvFlowDate.setText(item.getAccountTime());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bill_detail;
    }

    /**
     * Maps each BillListAdapter type constant to its label resource. An unknown type returns an
     * empty string, so the type field shows blank instead of failing.
     */
    private String getTypeStr(int type) {
        switch (type) {
            case BillListAdapter.TYPE_DEPOSIT_ADVANCE:
                return getString(R.string.bill_txt_type_deposit_advance_payment);
            case BillListAdapter.TYPE_SERVICE_ADVANCE:
                return getString(R.string.bill_txt_type_service_fee_advance_payment);
            case BillListAdapter.TYPE_DEPOSIT_REFUND:
                return getString(R.string.bill_txt_type_deposit_refund);
            case BillListAdapter.TYPE_SERVICE_REFUND:
                return getString(R.string.bill_txt_type_service_fee_refund);
            case BillListAdapter.TYPE_DEPOSIT_DEDUCTION:
                return getString(R.string.bill_txt_type_deposit_deduction);
            case BillListAdapter.TYPE_SERVICE_DEDUCTION:
                return getString(R.string.bill_txt_type_service_fee_deduction);
            case BillListAdapter.TYPE_RECHARGE:
                return getString(R.string.bill_txt_type_recharge);
            case BillListAdapter.TYPE_CASH_OUT:
                return getString(R.string.bill_txt_type_cash_out);
            case BillListAdapter.TYPE_BALANCE_PAY:
                return getString(R.string.bill_txt_type_balance_payment);
            default:
                return "";
        }
    }

    /**
     * Outgoing types (advances, deductions, cash-out, balance payment) show exitMoney in the exit
     * format; incoming types (refunds, recharge) show entryMoney in the entry format. For example,
     * a TYPE_RECHARGE item with entryMoney 100.0 and exitMoney 0.0 shows 100.0 through
     * bill_txt_entry_money. A type that matches no case leaves mTvMoney unchanged.
     */
    private void setMoney(int type, double exitMoney, double entryMoney) {
        switch (type) {
            case BillListAdapter.TYPE_DEPOSIT_ADVANCE:
            case BillListAdapter.TYPE_SERVICE_ADVANCE:
            case BillListAdapter.TYPE_DEPOSIT_DEDUCTION:
            case BillListAdapter.TYPE_SERVICE_DEDUCTION:
            case BillListAdapter.TYPE_CASH_OUT:
            case BillListAdapter.TYPE_BALANCE_PAY:
                mTvMoney.setText(String.format(mContext.getString(R.string.bill_txt_exit_money), exitMoney));
                break;
            case BillListAdapter.TYPE_DEPOSIT_REFUND:
            case BillListAdapter.TYPE_SERVICE_REFUND:
            case BillListAdapter.TYPE_RECHARGE:
                mTvMoney.setText(String.format(mContext.getString(R.string.bill_txt_entry_money), entryMoney));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_detail_tv_receipt:
                // 判断是否有回单
                if (mVoucherUrls == null || mVoucherUrls.size() == 0) {
                    showToast("暂无回单");
                    return;
                }
                new VoucherDialog.Builder(this)
                        .setVoucher(mVoucherUrls)
                        .setOnDownloadListener(new VoucherDialog.OnDownloadListener() {
                            @Override
                            public void downloading() {
                                showProgress("下载中...");
                            }

                            @Override
                            public void downloadSuccess(String path) {
                                // The media-scanner broadcast below makes the saved image at path
                                // show up in the device gallery.
                                Log.i("DownloadImage", "downloadSuccess: 通知相册更新" + path);
                                // 通知相册更新
                                BillDetailActivity.this.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(path))));
                            }

                            @Override
                            public void finished() {
                                // Closes the progress dialog opened in downloading, then tells the
                                // user to look for the images in the gallery.
                                hideProgress();
                                showToast("下载完成，请到相册查看");
                            }
                        })
                        .create().show();
                break;
            case R.id.frame_actionBar_back:
                finish();
                break;
        }
    }


    @Override
    public void getVoucherSuccess(VoucherBean voucherBean) {
        if (voucherBean != null) {
            // A null bean keeps whatever URLs were stored before; otherwise the returned list
            // replaces them.
            mVoucherUrls = voucherBean.getVoucherUrls();
        }
    }

    @Override
    public void failed(String message) {
        showToast(message);
    }

    /**
     * billItem must be the JSON of a BillListBean.ResultBean, because initData parses it back into
     * that class.
     */
    public static void start(Context context, String billItem) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("billItem", billItem);
        context.startActivity(intent);
    }

    // 统计页面访问 start
    public void setActivityName(String name) {
        // Page-load report built from the title, the event name "PageLoad" and the stored uid;
        // both callbacks are empty, so a failed post has no effect on the screen.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(name);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
    // 统计页面访问 end
}
