/*
 * Loads web content for an id and hands it to the rich-text fragment. The request from the
 * RetrofitManager singleton is composed with CommonUtil.switchThread and observed by a MyObserver
 * built from the presenter's mView and mManager.
 */
package com.example.kunmingelectric.ui.invitation.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.invitation.contract.RichTextFragmentContract;
import com.example.kunmingelectric.ui.invitation.view.RichTextFragment;
import com.example.kunmingelectric.utils.CommonUtil;

public class RichTextFragmentPresenter extends BasePresenter<RichTextFragment> implements RichTextFragmentContract.Presenter {
    @Override
    public void getWebContent(int id) {
        RetrofitManager.getInstance().getWebContent(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<WebBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<WebBean> result) {
                        // Only the data part of the result reaches the view. Failures go to
                        // mView.failed with the error text, and onFinish does nothing.
                        mView.getWebContentSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String error) {
                        mView.failed(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
