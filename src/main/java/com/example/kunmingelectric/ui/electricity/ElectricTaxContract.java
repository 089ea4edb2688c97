/*
 * Declares the electricity tax screen's contract: presenter requests for the tax list and credit,
 * and view callbacks for each result plus one shared failure.
 */
package com.example.kunmingelectric.ui.electricity;

import com.example.common.bean.response.electric.ElectricTaxBean;
import com.example.common.bean.response.me.CreditBean;

import java.util.Map;

public interface ElectricTaxContract {
    interface Presenter {
        void getElectricTaxList(Map<String, Object> params);

        void getCredit();
    }

    interface View {
        void getElectricSuccess(ElectricTaxBean bean);

        void getCreditSuccess(CreditBean bean);

        void fail(String msg);
    }
}
