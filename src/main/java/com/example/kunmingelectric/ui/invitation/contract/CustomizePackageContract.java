/*
 * Declares the customize-package screen's calls and the view callbacks that receive their results:
 * rejecting a package, reading the black status, and a verify-and-excess check built from a
 * key/value map.
 */
package com.example.kunmingelectric.ui.invitation.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.request.InvitationRejectDto;
import com.example.common.bean.response.order.VerifyInfoBean;

import java.util.Map;

public interface CustomizePackageContract {

    interface Presenter {
        void rejectPackage(InvitationRejectDto invitationRejectDto);

        /**
         * The answer arrives as the black status in findBlackSuccess.
         */
        void findBlack();

        void verifyAndCheckExcess(Map<String, Object> map);
    }

    interface View extends BaseView{

        void rejectPackageSuccess();

        /**
         * Shared error callback for all three requests.
         */
        void failed(String msg);

        void findBlackSuccess(int blackStatus);

        void verifyAndCheckExcessSuccess(VerifyInfoBean result);
    }
}
