/*
 * Declares the calls between the conversion-detail screen and its presenter. The presenter loads
 * the detail, rejects a conversion, and runs the blacklist check and the order verification. The
 * view receives each result through its own success method or the shared failed(msg).
 */
package com.example.kunmingelectric.ui.change.detail;

import com.example.common.base.BaseView;
import com.example.common.bean.response.change.ChangeMealDetailBean;
import com.example.common.bean.response.order.VerifyInfoBean;

import java.util.Map;

public interface ChangeDetailContract {


    interface View extends BaseView {

        void getChangeMealDetailSuccess(ChangeMealDetailBean detailBean);

        void failed(String msg);

        void rejectSuc();

        void findBlackSuccess(int blackStatus);

        void verifyAndCheckExcessSuccess(VerifyInfoBean data);
    }

    interface Presenter {
        void getChangeMealDetail(int id);

        void reject(String retailRlatId);

        void findBlack();

        void verifyAndCheckExcess(Map<String, Object> map);
    }
}
