/*
 * Backs the meal (package) detail screen by turning each view request into one network call and
 * routing the outcome back to the view. Every method follows the same path: it gets an observable
 * from the RetrofitManager singleton, sets its threading, and subscribes a MyObserver built from
 * the inherited mView and mManager. On success the observer hands result.getData() to the matching
 * view callback. On failure it usually passes the error string to mView.fail. The presenter keeps
 * no state of its own. Calls that open a spinner with showProgress close it with hideProgress on
 * both the success and failure paths.
 */
package com.example.kunmingelectric.ui.meal.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.PrecheckDto;
import com.example.common.bean.response.cart.CartElectricDetailBean;
import com.example.common.bean.response.meal.MealDetailBean;
import com.example.common.bean.response.meal.PackagePriceBean;
import com.example.common.bean.response.order.AvailableTimeBean;
import com.example.common.bean.response.order.ExcessBean;
import com.example.common.bean.response.order.PrecheckBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.meal.contract.MealDetailContract;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 套餐详情的P层
 */
public class MealDetailPresenter extends BasePresenter<MealDetailContract.View> implements MealDetailContract.Presenter {

    /**
     * Unlike the other methods, this one sets threading inline: the request is subscribed on the
     * RxJava io scheduler and observed on the Android main thread, so the view callbacks below run
     * on the UI thread.
     */
    @Override
    public void getMealDetail(int id) {
        // The spinner opened here must be closed on every exit path, which is why both onSuccessed
        // and onFailed call hideProgress before anything else; a new branch that skipped it would
        // leave the spinner showing.
        mView.showProgress("");
        RetrofitManager.getInstance().getMealDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<MealDetailBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<MealDetailBean> result) {
                mView.hideProgress();
                // The payload is forwarded unchanged; any shaping of the detail for display
                // happens in the view.
                mView.getMealDetailSuccess(result.getData());
            }

            @Override
            public void onFailed(String e) {
                mView.hideProgress();
                mView.fail(e);
            }

            // onFinish is empty here and in every observer in this class, so all completion
            // handling lives in the success and failure callbacks.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * No spinner is shown for collecting. The success callback carries no data, so the view must
     * update its own collected state when collectSuccess arrives.
     */
    @Override
    public void collect(String packageId) {
        RetrofitManager.getInstance().collect(packageId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
                        mView.collectSuccess();
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void isCollected(String packageId) {
        RetrofitManager.getInstance().isCollected(packageId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(null, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        mView.isCollectedSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * This loads the available start times for productId and hands the list to the view as
     * received.
     */
    @Override
    public void getAvailableStartTime(String productId) {
        mView.showProgress("");
        RetrofitManager.getInstance().getAvailableStartTime(productId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<List<AvailableTimeBean>>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<List<AvailableTimeBean>> result) {
                        // Hiding the spinner comes before the success callback, so the view can
                        // open its own dialogs without the progress indicator still on top.
                        mView.hideProgress();
                        mView.getAvailableStartTimeSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.hideProgress();
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * End times are requested for the given selectedTime together with productId, and the list is
     * passed to the view unchanged.
     */
    @Override
    public void getAvailableEndTime(String productId, String selectedTime) {
        mView.showProgress("");
        // productId and selectedTime are sent as given; nothing here checks that selectedTime came
        // from an earlier getAvailableStartTime result.
        RetrofitManager.getInstance().getAvailableEndTime(productId, selectedTime)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<List<AvailableTimeBean>>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<List<AvailableTimeBean>> result) {
                        mView.hideProgress();
                        mView.getAvailableEndTimeSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.hideProgress();
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The params map is serialized into a request body by CommonUtil.createRequestBody and is not
     * inspected or changed here. The response arrives as a VerifyInfoBean through
     * verifyAndExcessSuccess.
     */
    @Override
    public void verifyAndExcess(Map<String, Object> params) {
        mView.showProgress("");
        RetrofitManager.getInstance().verifyAndExcess(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<VerifyInfoBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<VerifyInfoBean> result) {
                        mView.hideProgress();
                        mView.verifyAndExcessSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.hideProgress();
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Same request shape and response type as verifyAndExcess, but it goes to a different endpoint
     * and reports through verifySuccess, so the view can tell the two outcomes apart.
     */
    @Override
    public void verify(Map<String, Object> params) {
        mView.showProgress("");
        RetrofitManager.getInstance().verify(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<VerifyInfoBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<VerifyInfoBean> result) {
                        mView.hideProgress();
                        mView.verifySuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.hideProgress();
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Unlike verify and verifyAndExcess, this call shows no spinner. It can run without blocking
     * the screen, and the view only hears back through checkExcessSuccess or fail.
     */
    @Override
    public void checkExcess(Map<String, Object> params) {
        RetrofitManager.getInstance().checkExcess(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ExcessBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ExcessBean> result) {
                        mView.checkExcessSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The spinner covers the add-to-cart request. Success reports no payload, so any cart count
     * shown must be refreshed by the view separately.
     */
    @Override
    public void addCart(Map<String, Object> params) {
        mView.showProgress("");
        RetrofitManager.getInstance().addCart(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
                        mView.hideProgress();
                        mView.addCartSuccess();
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.hideProgress();
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The package price list for productId and startDate goes to the view as received, with a
     * spinner shown during the call.
     */
    @Override
    public void getPowerPackage(String productId, String startDate) {
        mView.showProgress("");
        RetrofitManager.getInstance().getPowerPackage(productId, startDate)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<List<PackagePriceBean>>(mView, mManager) {
                    // The list of PackagePriceBean from the response is forwarded without sorting
                    // or filtering.
                    @Override
                    public void onSuccessed(BaseResult<List<PackagePriceBean>> result) {
                        mView.hideProgress();
                        mView.getPowerPackageSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.hideProgress();
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getElectricNumber(int id) {
        // The id is sent to the getCartElectric endpoint, and its CartElectricDetailBean answer is
        // delivered through getCartElectricNumberSuccess. No spinner is shown.
        RetrofitManager.getInstance().getCartElectric(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<CartElectricDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CartElectricDetailBean> result) {
                        mView.getCartElectricNumberSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void updateElectric(String params) {
        // Every occurrence of the text startItemDate in the raw string is renamed before sending,
        // including any inside values. For example {"startItemDate":"x"} becomes
        // {"startUsingDate":"x"}, while a string without that text passes through unchanged.
        String param = params.replace("startItemDate", "startUsingDate");
        // Here the String overload of createRequestBody is used, so the already-serialized text is
        // sent rather than a map.
        RetrofitManager.getInstance().updateElectric(CommonUtil.createRequestBody(param))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
                        mView.updateSuccess();
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void unCollect(List<Integer> ids) {
        // The whole id list is passed to deleteCollectedPackage in one request, with no check here
        // for an empty list. The observer is raw-typed because the response body is not used;
        // success only triggers unCollectedSuccess.
        RetrofitManager.getInstance().deleteCollectedPackage(ids)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.unCollectedSuccess();
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Marked deprecated but still wired to the view. Its onFailed is empty, so a failed store
     * lookup gives the view no callback, and only a success reaches getStoreSuccess.
     */
    @Override
    @Deprecated
    public void getStoreDetail(int storeId) {
        RetrofitManager.getInstance().getStoreDetail(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<StoreDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<StoreDetailBean> result) {
                        mView.getStoreSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void findBlack() {
        // The request takes no arguments, and the Integer from the response is handed to
        // findBlackSuccess unchanged.
        RetrofitManager.getInstance().findBlack()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> result) {
                        mView.findBlackSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void chetAvailable(int companyId) {
        // The method keeps the interface's spelling while calling the chatAvailable endpoint with
        // companyId. The Boolean answer goes to chatAvailableSuccess.
        RetrofitManager.getInstance().chatAvailable(companyId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        mView.chatAvailableSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void checkProduct(int id) {
        // The id is checked by the server, and the Boolean answer reaches checkProductSuccess;
        // errors go to fail like the other calls.
        RetrofitManager.getInstance().checkProduct(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        mView.checkProductSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getSnapshot(String productCode, int snapshotId, String orderSn) {
        // The snapshot response has the same MealDetailBean type as getMealDetail. It is delivered
        // through getSnapshotSuccess instead, so the view can show it without mixing it up with a
        // live detail load. No spinner is shown.
        RetrofitManager.getInstance().getSnapshot(productCode, snapshotId, orderSn)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<MealDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<MealDetailBean> result) {
                        mView.getSnapshotSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * No progress is shown here. The WebBean for productConfigEnum reaches the view through
     * getWebContentSuccess, and errors go through fail.
     */
    @Override
    public void getWebContent(int productConfigEnum) {
        RetrofitManager.getInstance().getWebContent(productConfigEnum)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<WebBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<WebBean> result) {
                        mView.getWebContentSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 检查订单信息接口
     */
    @Override
    public void doPrecheck(PrecheckDto dto) {
        // The observer is built before the request and subscribed afterwards. Its success handler
        // is the only one in this class that checks result for null before reading it, so a null
        // result produces no view callback.
        MyObserver myObserver = new MyObserver<PrecheckBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<PrecheckBean> result) {
                if (result != null) {
                    mView.doPrecheckSuccess(result.getData());
                }
            }

            @Override
            public void onFailed(String e) {
                mView.fail(e);
            }

            @Override
            public void onFinish() {

            }
        };
        // dto is passed straight to the request without conversion through createRequestBody,
        // unlike the map-based calls above, and the call shows no spinner.
        RetrofitManager.getInstance().doPrecheck(dto)
                .compose(CommonUtil.switchThread())
                .subscribe(myObserver);
    }
}
