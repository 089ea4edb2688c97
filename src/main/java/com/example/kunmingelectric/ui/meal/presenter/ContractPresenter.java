/*
 * Fetches web content for a numeric id and forwards it to a ContractFragment. On success the
 * fragment's success receives the WebBean payload. On failure, fail receives the message. Thread
 * switching comes from CommonUtil.switchThread.
 */
package com.example.kunmingelectric.ui.meal.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.meal.contract.ContractContract;
import com.example.kunmingelectric.ui.meal.view.ContractFragment;
import com.example.kunmingelectric.utils.CommonUtil;

public class ContractPresenter extends BasePresenter<ContractFragment> implements ContractContract.Presenter {

	@Override
	public void getWebContent(int id) {
		// The id goes straight to getWebContent, with no request body built from a map, unlike the
		// other presenters here.
		RetrofitManager.getInstance()
				.getWebContent(id)
				.compose(CommonUtil.switchThread())
				.subscribe(new MyObserver<WebBean>(mView,mManager) {
					@Override
					public void onSuccessed(BaseResult<WebBean> data) {
						mView.success(data.getData());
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
}
