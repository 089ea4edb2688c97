/*
 * Collects every request the invitation detail screen makes and the view callback each one answers
 * to. Requests cover the detail, reject, package detail, chat availability, rollback,
 * verify-and-excess, the black status and a store's black status; failed(msg) carries errors for
 * all of them.
 */
package com.example.kunmingelectric.ui.invitation.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.request.InvitationRejectDto;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.invitation.InvitationDetailBean;
import com.example.common.bean.response.order.VerifyInfoBean;

import java.util.Map;

public interface InvitationDetailContract {

    interface Presenter {
        void getInvitationDetail(String id);

        /**
         * The positon value is not sent with the request; the presenter hands it back unchanged to
         * rejectInvitationSuccess(position).
         */
        void rejectInvitation(InvitationRejectDto invitationRejectDto, int positon);

        void getCustomizePackageDetail(int id);

        void getChatAvailable(int companyId);

        void rollbackInvitation(String id);

        void verifyAndCheckExcess(Map<String, Object> map);

        void findBlack();

        void checkStoreIsBlack(int storeId);
    }

    interface View extends BaseView{

        void getInvitationDetailSuccess(InvitationDetailBean result);

        void rejectInvitationSuccess(int position);

        void failed(String msg);

        void getCustomizePackageDetailSuccess(CustomizePackageBean result);

        /**
         * companyId is the value the request was made with, echoed back alongside the availability
         * flag.
         */
        void getChatAvailableSuccess(Boolean isAvailable, int companyId);

        void rollBackInvitationSuccess();

        void verifyAndCheckExcessSuccess(VerifyInfoBean result);

        void findBlackSuccess(int blackStatus);

        /**
         * The result is an int status rather than a boolean.
         */
        void checkStoreIsBlackSuccess(int storeStatus);
    }
}
