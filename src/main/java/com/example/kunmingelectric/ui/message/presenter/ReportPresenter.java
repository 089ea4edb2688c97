package com.example.kunmingelectric.ui.message.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.message.ReportBean;
import com.example.common.bean.response.message.ReportDetailBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.message.contract.ReportContract;
import com.example.kunmingelectric.utils.CommonUtil;

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {
    @Override
    public void getReportList(int page, int size, int type) {
        RetrofitManager.getInstance().getReportList(page,size,type)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ReportBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ReportBean> bean) {
                        mView.getReportListSuccess(bean.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.fail(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getReportContent(int id) {
        mView.showProgress("");
        RetrofitManager.getInstance().getReportDetail(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ReportDetailBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ReportDetailBean> bean) {
                        mView.hideProgress();
                        mView.getReportContentSuccess(bean.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.fail(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
