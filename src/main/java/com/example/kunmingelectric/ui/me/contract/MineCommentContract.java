/*
 * Pairs the my-comments presenter with its view: each of the four requests (received comments,
 * credit, sent comments, meal comments) maps to one success callback, and all failures share
 * failed.
 */
package com.example.kunmingelectric.ui.me.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.me.CreditBean;
import com.example.common.bean.response.me.ReceiveBean;
import com.example.common.bean.response.me.ReceiveToShopBean;

import java.util.Map;

public interface MineCommentContract {
    //View具备的行为
    interface View extends BaseView {

        void getReceiveSuccess(ReceiveBean receiveBean);

        void getMineCreditSuccess(CreditBean creditBean);

        void getMineSendCommentSuccess(ReceiveToShopBean receiveToShopBean);

        void getMineMealAllCommentSuccess(ReceiveBean receiveBean);

        void failed(String msg);
    }

    //P层具备的行为
    interface Presenter {
        /**
         * The four ints are forwarded unchanged to mineCommentReceive; showLoading only decides
         * whether the presenter shows a progress indicator first.
         */
        void getMineReceive(int maxScore, int minScore, int page, int size, boolean showLoading);

        void getMineCredit();

        void getMineSendComment(Map<String, Object> jsonMap, boolean showLoading);

        void getMineMealAllComment(Map<String, Object> jsonMap, boolean showLoading);
    }
}
