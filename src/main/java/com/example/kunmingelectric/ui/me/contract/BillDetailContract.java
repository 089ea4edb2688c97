/*
 * Pairs a presenter that fetches one voucher by its id with a view that receives the VoucherBean
 * or a failure message.
 */
package com.example.kunmingelectric.ui.me.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.bill.VoucherBean;

public interface BillDetailContract {
    //View具备的行为
    interface View extends BaseView {

        void getVoucherSuccess(VoucherBean voucherBean);

        void failed(String msg);
    }

    //P层具备的行为
    interface Presenter {
        void getVoucher(String voucherId);
    }
}
