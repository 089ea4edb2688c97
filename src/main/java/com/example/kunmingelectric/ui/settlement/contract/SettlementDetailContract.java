/*
 * Declares the settlement detail screen's contract: the presenter loads one settlement by serial
 * number, and the view receives either the loaded bean or an error message.
 */
package com.example.kunmingelectric.ui.settlement.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.settlement.SettlementDetailBean;

public interface SettlementDetailContract {
    interface View extends BaseView {
        void getSettlementDetailSuccess(SettlementDetailBean settlementDetailBean);
        void getSettlementDetailFailed(String msg);
    }

    interface Presenter {
        void getSettlementDetail(String settlementSn);
    }
}
