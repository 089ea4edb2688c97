package com.example.kunmingelectric.ui.message.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.message.MessageBean;
import com.example.common.bean.response.message.PlatformNoticeBean;
import com.example.common.bean.response.message.UnReadBean;

import java.util.Map;

public interface MessageContract {
    interface Presenter{
        void getNotificationList(Map<String, Object> requestSet);
        void getServerNotificationList(Map<String, Object> requestSet);
        void delNotification(int id, int position);
        void getUnReadNotice();

        void getMessageList(int page, int size);

        void closeChat(int companyId);
    }
    interface View extends BaseView {
         void getNotificationSuccess(PlatformNoticeBean bean);
        void getServerNotificationSuccess(PlatformNoticeBean bean);
        void delNotificationSuccess(int position, boolean success);
        void checkUnReadSuccess(UnReadBean bean);

        void getMessageListSuccess(MessageBean bean);

        void closeChatSuccess(boolean success);

        void fail(String message);
    }
}
