/*
 * Drives the cart screen's server calls. Each method builds a Retrofit request through
 * RetrofitManager, runs it off the main thread and hands the outcome to the CartActivity held in
 * mView on the main thread. Results go to a dedicated success method on the view. A failure goes
 * to getCartItemFailed for the cart list and to the shared failed(msg) for every other request.
 * Loading, deleting and product checks show a progress indicator first and clear it in both
 * onFailed and onFinish; the verification, blacklist and precheck calls show none beforehand.
 */
package com.example.kunmingelectric.ui.cart;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.CartItemDeleteDto;
import com.example.common.bean.request.PrecheckDto;
import com.example.common.bean.response.cart.CartItemBean;
import com.example.common.bean.response.order.PrecheckBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CartPresenter extends BasePresenter<CartActivity> implements CartContract.Presenter {
    /**
     * 获取购物车数据
     *
     * @param map
     * @param isShowTip
     */
    @Override
    public void getCartItems(Map<String, Object> map, boolean isShowTip) {
        // The indicator is optional so the list can be refreshed quietly, yet hideProgress is
        // still called on finish and on failure whether or not it was shown.
        if (isShowTip) {
            mView.showProgress("加载中...");
        }
        // subscribeOn moves the network call to the IO scheduler and observeOn brings the
        // callbacks back to the main thread, so the view methods below may touch widgets.
        RetrofitManager
                .getInstance()
                .getCartList(CommonUtil.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<CartItemBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CartItemBean> result) {
                        // The cart payload is passed straight to the view; unlike doPrecheck,
                        // result is not null-checked here.
                        mView.getCartItemSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Progress is cleared here as well as in onFinish, so the indicator goes
                        // away on the failure path even if onFinish is not reached there.
                        mView.hideProgress();
                        mView.getCartItemFailed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * 删除购物车数据
     */
    @Override
    public void deleteCartItems(CartItemDeleteDto deleteDto) {
        mView.showProgress("加载中...");
        RetrofitManager
                .getInstance()
                .deleteCartItems(deleteDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.deleteCartItemSuccess();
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

    /**
     * 检验产品是否下架
     *
     * @param productId
     */
    @Override
    public void checkProduct(int productId) {
        mView.showProgress("加载中...");
        RetrofitManager
                .getInstance()
                .checkProduct(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Boolean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        // The Boolean is handed through unchanged, and the view decides what a
                        // true or false answer means for the product.
                        mView.checkProductSuccess(result.getData());
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.failed(msg);
                    }
                });


    }

    /**
     * 校验并检查是否超标
     *
     * @param json
     */
    @Override
    public void verifyAndCheckExcess(String json) {
        // No progress is shown before this request, but onFailed and onFinish still call
        // hideProgress. compose(CommonUtil.switchThread()) takes the place of the explicit
        // subscribeOn/observeOn pair used in the methods above.
        RetrofitManager
                .getInstance()
                .verifyAndExcess(CommonUtil.createRequestBody(json))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<VerifyInfoBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<VerifyInfoBean> result) {
                        mView.verifyAndCheckExcessSuccess(result.getData());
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

    /**
     * 删除失效商品
     */
    @Override
    public void deleteUselessItem() {
        mView.showProgress("加载中...");
        RetrofitManager
                .getInstance()
                .deleteUselessItem()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.deleteUselessItemSuccess();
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

    /**
     * 验证卖电公司是否在黑名单中
     */
    @Override
    public void checkStoreIsBlack(int storeId) {
        // Runs without a progress indicator and with an empty onFinish, so only the Integer status
        // or a failure message reaches the view.
        RetrofitManager.getInstance()
                .checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> result) {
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

    /**
     * 预校验
     *
     * @param precheckDto
     */
    @Override
    public void doPrecheck(PrecheckDto precheckDto) {
        // The observer is built first and subscribed at the end; its onFinish is empty because no
        // progress is shown for this check.
        MyObserver observer = new MyObserver<PrecheckBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<PrecheckBean> result) {
                // A null result is dropped silently, so the view then gets neither the success nor
                // the failure callback.
                if (null != result) {
                    mView.doPrecheckSuccess(result.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.failed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance()
                .doPrecheck(precheckDto)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
}
