/*
 * Declares the view callbacks and presenter requests of the appeal detail screen, pairing each
 * request with one success callback and a shared failed for errors.
 */
package com.example.kunmingelectric.ui.appeal.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.appeal.AppealDetailBean;
import com.example.common.bean.response.appeal.AppealProblemBean;

import java.util.List;

/**
 * 申诉详情接口
 */

public interface AppealDetailContract {

    interface View extends BaseView {

        // 请求失败
        void failed(String msg);
        // 获取申诉详情成功
        void getAppealDetailSuccess(AppealDetailBean data);

        // 撤销申诉成功
        void revokeAppealSuccess();

        /**
         * Gets the server's answer to getChatAvailable; in AppealDetailPresenter the loading
         * indicator is already hidden when this runs.
         */
        void getChatAvailableSuccess(Boolean chatAvailable);

        // 获取问题类型列表回调
        void getAppealProblemSuccess(List<AppealProblemBean> data);

        // 查询该商户是否为黑名单
        void checkStoreIsBlackSuccess(int storeStatus);
    }

    interface Presenter {
        // 获取申诉详情
        void getAppealDetail(String id);
        // 撤销申诉
        void revokeAppeal(int id);
        // 是否有在线服务
        void getChatAvailable(int id);
        // 获取问题类型列表
        void getAppealProblem(String id);
        // 检查是黑名单商户
        void checkStoreIsBlack(int storeId);
    }

}
