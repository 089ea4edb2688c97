/*
 * Declares the contract for an order preview screen. The presenter fetches a preview, web content
 * by type number and blacklist status, and submits an excess request. The View, which does not
 * extend BaseView, gets each result or fail(String).
 */
package com.example.kunmingelectric.ui.order.contract;

import com.example.common.bean.response.order.PreviewOrderDetailBean;
import com.example.common.bean.response.web.WebBean;

import java.util.Map;

public interface OrderPreviewContract {
    interface View {
        void getPreviewOrderSuccess(PreviewOrderDetailBean bean);

        void getWebContentSuccess(WebBean bean);

        void fail(String msg);

        void submitExcessSuccess();

        void isInBlackSuccess(Integer number);

        void findBlackSuccess(int blackStatus);
    }

    interface Presenter {
        void getPreviewOrder(Map<String, Object> params);

        void getWebContent(int whichType);

        void submitExcess(Map<String, Object> params);

        void isInBlack(int storeId);

        void findBlack();
    }
}
