/*
 * Pairs a view callback set with a presenter request set for starting an invitation.
 * getAllowTime() is answered by getAllowTimeSuccess with an AllowDateBean or getAllowTimeFailed
 * with a message, and startInvitation(dto) by startInvitationSuccess or startInvitationFailed.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.main;

import com.example.common.base.BaseView;
import com.example.common.bean.request.StartInviteDto;
import com.example.common.bean.response.invitation.AllowDateBean;

public interface StartInvitationContract {
    /**
     * 展示层
     */
    interface View extends BaseView {
        /**
         * 获取允许选择时间段成功
         *
         * @param bean 时间段实体类
         */
        void getAllowTimeSuccess(AllowDateBean bean);

        /**
         * 获取允许选择时间段失败
         *
         * @param msg 错误信息
         */
        void getAllowTimeFailed(String msg);

        /**
         * 发起招标成功
         */
        void startInvitationSuccess();

        /**
         * 发起招标失败
         *
         * @param msg 错误信息
         */
        void startInvitationFailed(String msg);
    }

    /**
     * 逻辑层
     */
    interface Presenter {
        /**
         * 发起招标
         */
        void startInvitation(StartInviteDto dto);

        /**
         * 获取选择的时间段
         */
        void getAllowTime();
    }
}
