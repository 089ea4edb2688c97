/*
 * Fetches one voucher by id for BillDetailActivity through RetrofitManager and
 * CommonUtil.switchThread, handing the VoucherBean to getVoucherSuccess or the error message to
 * failed.
 */
package com.example.kunmingelectric.ui.me.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.bill.VoucherBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.me.contract.BillDetailContract;
import com.example.kunmingelectric.ui.me.view.BillDetailActivity;
import com.example.kunmingelectric.utils.CommonUtil;

/**
 * @Description: 账单详情页面
 */
public class BillDetailPresenter extends BasePresenter<BillDetailActivity> implements BillDetailContract.Presenter {

    @Override
    public void getVoucher(String voucherId) {
        RetrofitManager.getInstance().getVoucher(voucherId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<VoucherBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<VoucherBean> baseResult) {
                        // The data is passed to the view unchanged, null included.
                        mView.getVoucherSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.hideProgress();
                        mView.failed(detailMsg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }
}
