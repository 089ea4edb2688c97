/*
 * Drives the personal-center fragment: each method fires one independent RetrofitManager request
 * on the io scheduler, observes it on the Android main thread, and reports the data to a matching
 * MeFragment callback. None of the methods shows or hides a progress indicator, and the requests
 * may complete in any order. Every failure goes to the same mView.onFailed, and the onFinish
 * overrides are all empty. getOrderList also reads orderStatus from its request map when the
 * response arrives, so the view learns which status the list belongs to.
 */
package com.example.kunmingelectric.ui.me.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.OperationDto;
import com.example.common.bean.response.collectioin.CollectionStoreBean;
import com.example.common.bean.response.me.CreditBean;
import com.example.common.bean.response.message.UnReadBean;
import com.example.common.bean.response.order.OrderListBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.me.contract.MeContract;
import com.example.kunmingelectric.ui.me.view.MeFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * @Description: 个人中心页面
 */
public class MePresenter extends BasePresenter<MeFragment> implements MeContract.Presenter {

    @Override
    public void checkUnread() {
        RetrofitManager.getInstance().checkUnread()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UnReadBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<UnReadBean> baseResult) {
                        mView.checkUnreadSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        // Failures go to the view's onFailed, the shared error path for every
                        // request in this presenter.
                        mView.onFailed(detailMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void checkChatUnread() {
        RetrofitManager.getInstance().checkChatUnread()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult<Integer> baseResult) {
                        // A null count becomes 0 before unboxing into the view's int parameter:
                        // data null gives 0, data 5 gives 5, and without the check a null would
                        // throw NullPointerException on unboxing.
                        mView.checkChatUnreadSuccess(baseResult.getData() == null ? 0 : baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.onFailed(detailMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void getMyCredit() {
        RetrofitManager.getInstance().getMyCredit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CreditBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CreditBean> baseResult) {
                        mView.getMyCreditSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.onFailed(detailMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getCollectedPackages() {
        RetrofitManager.getInstance().getCollectionCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> baseResult) {
                        // The Integer is unboxed directly into the view's int, so this path needs
                        // the response to carry data; a null would throw NullPointerException,
                        // which checkChatUnread avoids with its default of 0.
                        mView.getCollectedPackagesSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.onFailed(detailMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getCollectedStores(OperationDto dto) {
        RetrofitManager.getInstance().getCollectedStores(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CollectionStoreBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CollectionStoreBean> baseResult) {
                        mView.getCollectedStoresSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.onFailed(detailMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getOrderList(Map<String, Integer> params) {
        RetrofitManager.getInstance().getOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<OrderListBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<OrderListBean> baseResult) {
                        // orderStatus is read from the captured map when the response arrives, not
                        // when the request is sent, so the map must still hold that key then; a
                        // missing key returns null, and unboxing it into the int parameter throws
                        // NullPointerException. For example, a map with orderStatus 2 yields
                        // getOrderListSuccess(data, 2).
                        mView.getOrderListSuccess(baseResult.getData(), params.get("orderStatus"));
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.onFailed(detailMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
