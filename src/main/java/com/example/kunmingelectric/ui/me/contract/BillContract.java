/*
 * Pairs a presenter that fetches a bill list from caller-built query parameters with a view that
 * receives the BillListBean or a failure message.
 */
package com.example.kunmingelectric.ui.me.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.bill.BillListBean;

import java.util.Map;

public interface BillContract {
    //View具备的行为
    interface View extends BaseView {

        void getBillListSuccess(BillListBean billListBean);

        void failed(String msg);
    }

    //P层具备的行为
    interface Presenter {
        void getBillList(Map<String, Object> params, boolean showLoading);
    }
}
