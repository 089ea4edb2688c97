/*
 * Connects the invitation list screen's presenter and view. The list request takes a filter map
 * plus an isLocalRequest flag, and list errors have their own callback, separate from the general
 * failed(msg).
 */
package com.example.kunmingelectric.ui.invitation.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.invitation.InvitationBean;

import java.util.Map;

public interface InvitationContract {

    interface Presenter {
        void getInvitationList(Map<String, Object> map,boolean isLocalRequest);

        void rollbackInvitation(String id);
    }

    interface View extends BaseView{

        void getInvitationListSuccess(InvitationBean result);

        void getInvitationListFailed(String msg);

        void rollBackInvitationSuccess();

        void failed(String msg);
    }
}
