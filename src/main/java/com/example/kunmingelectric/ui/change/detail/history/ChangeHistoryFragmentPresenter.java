/*
 * Loads the change history for a retail relation id over the network and hands the list or the
 * error text to the view, with a progress dialog shown while the request runs.
 */
package com.example.kunmingelectric.ui.change.detail.history;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.change.ChangeHistoryBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.List;

public class ChangeHistoryFragmentPresenter extends BasePresenter<ChangeHistoryFragmentContract.View> implements ChangeHistoryFragmentContract.Presenter {
    @Override
    public void history(String retailRlatId) {
        // The dialog opened here is hidden in onFailed and in onFinish.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().history(retailRlatId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<List<ChangeHistoryBean>>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<List<ChangeHistoryBean>> t) {
                        // t.getData() may be null; historySuc treats null like an empty list and
                        // shows the empty view.
                        mView.historySuc(t.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Hides the dialog before the view shows the message as a toast.
                        mView.hideProgress();
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }
}
