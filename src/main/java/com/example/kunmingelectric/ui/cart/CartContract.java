/*
 * Defines both sides of the cart's MVP contract: Presenter lists the requests CartActivity can
 * issue, and View lists the callbacks that deliver their results. Each request pairs with a
 * success callback, getCartItems also has getCartItemFailed, and failed passes a plain error
 * message.
 */
package com.example.kunmingelectric.ui.cart;

import com.example.common.base.BaseView;
import com.example.common.bean.request.CartItemDeleteDto;
import com.example.common.bean.request.PrecheckDto;
import com.example.common.bean.response.cart.CartItemBean;
import com.example.common.bean.response.order.PrecheckBean;
import com.example.common.bean.response.order.VerifyInfoBean;

import java.util.Map;

public interface CartContract {
    interface View extends BaseView {
        void getCartItemSuccess(CartItemBean bean);

        void getCartItemFailed(String error);

        void deleteCartItemSuccess();

        void deleteUselessItemSuccess();

        void checkProductSuccess(boolean available);

        /**
         * storeStatus is compared in CartActivity against the Constant.Black values.
         */
        void checkStoreIsBlackSuccess(int storeStatus);

        void doPrecheckSuccess(PrecheckBean result);

        void failed(String error);

        void verifyAndCheckExcessSuccess(VerifyInfoBean result);
    }

    interface Presenter {
        /**
         * showLoading is true only for the first load from initData.
         */
        void getCartItems(Map<String, Object> params, boolean showLoading);

        void deleteCartItems(CartItemDeleteDto bean);

        void deleteUselessItem();

        void checkProduct(int productId);

        void checkStoreIsBlack(int storeId);

        void doPrecheck(PrecheckDto dto);

        /**
         * jsonStr is a JSON body such as {"id":42}, built by CartActivity from the row's cart id.
         */
        void verifyAndCheckExcess(String jsonStr);
    }
}
