/*
 * Forwards each collection-screen request to RetrofitManager and reports the result to the view
 * held in mView. The two loads and the two deletions subscribe on the IO scheduler and deliver on
 * the Android main thread. The chat and store-status checks leave scheduling to
 * CommonUtil.switchThread. Five methods show a progress indicator before the request;
 * checkStoreIsBlack shows none. Failures of the two list loads go to getCollectionFailed, and
 * every other failure goes to failed. Each observer is built from mView and mManager.
 */
package com.example.kunmingelectric.ui.collection;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.OperationDto;
import com.example.common.bean.response.collectioin.CollectionPackageBean;
import com.example.common.bean.response.collectioin.CollectionStoreBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * BasePresenter is typed to CollectionActivity, which is the concrete view these calls reach.
 */
public class CollectionPresenter extends BasePresenter<CollectionActivity> implements CollectionContract.Presenter {

    @Override
    public void getCollectedPackages(OperationDto operationDto) {

        // The indicator shown here is hidden by onFinish, or by onFailed when the request fails.
        mView.showProgress("加载中...");

        RetrofitManager.getInstance().getCollectedPackages(operationDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CollectionPackageBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CollectionPackageBean> result) {
                        // Nothing is hidden here; for this load, hiding is left to onFinish and
                        // onFailed.
                        mView.getCollectedPackagesSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failure hides the indicator itself before reporting the message
                        // through the load-specific failure callback.
                        mView.hideProgress();
                        mView.getCollectionFailed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });

    }

    @Override
    public void getCollectedStores(OperationDto operationDto) {

        mView.showProgress("加载中...");

        // Same flow as getCollectedPackages, with store data and the same failure callback.
        RetrofitManager.getInstance().getCollectedStores(operationDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CollectionStoreBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CollectionStoreBean> result) {
                        mView.getCollectedStoresSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.getCollectionFailed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void deleteCollectedPackages(List<Integer> list) {
        mView.showProgress("加载中...");

        // The list holds the ids of the collected packages to remove.
        RetrofitManager.getInstance().deleteCollectedPackage(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult baseResult) {
                        mView.deleteCollectedPackagesSuccess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        // Deletion failures go to the generic failed callback, unlike load
                        // failures.
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }

                });
    }

    @Override
    public void deleteCollectedStores(List<Integer> list) {
        mView.showProgress("加载中...");

        // Same flow as deleteCollectedPackages, applied to the ids of collected stores.
        RetrofitManager.getInstance().deleteCollectedStore(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult baseResult) {
                        mView.deleteCollectedStoresSuccess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }

                });
    }

    @Override
    public void getChatAvailable(int companyId) {
        mView.showProgress("加载中...");
        // Scheduling is left to CommonUtil.switchThread here rather than being set inline as in
        // the methods above.
        RetrofitManager.getInstance().chatAvailable(companyId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        // The indicator is hidden in this callback because onFinish below is
                        // empty.
                        mView.hideProgress();
                        mView.getChatAvailableSuccess(result.getData(), companyId);
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.failed(msg);
                    }

                    // Left empty; hiding already happens in onSuccessed and onFailed.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * No progress is shown. A failed check is reported to the view through failed.
     */
    @Override
    public void checkStoreIsBlack(int storeId) {
        RetrofitManager.getInstance().checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> result) {
                        // The integer status is handed to the view unchanged; its meaning is
                        // decided there.
                        mView.checkStoreIsBlackSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

}
