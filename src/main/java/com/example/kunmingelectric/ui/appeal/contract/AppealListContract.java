/*
 * Declares the appeal list screen's view callbacks and presenter requests; list loading failures
 * go to getAppealListFailed, while other failures go to failed.
 */
package com.example.kunmingelectric.ui.appeal.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.appeal.AppealListBean;

import java.util.Map;

/**
 * 申诉列表页 mvp 接口
 */

public interface AppealListContract {

    interface View extends BaseView {
        // 请求失败
        void failed(String msg);
        // 申诉列表获取成功
        void getAppealListSuccess(AppealListBean data);
        // 申诉列表获取失败
        void getAppealListFailed(String msg);
        // 撤销申诉成功
        void revokeAppealSuccess();

        /**
         * Receives the store status code from checkStoreIsBlack as a plain int.
         */
        void checkStoreIsBlackSuccess(int storeStatus);

    }

    interface Presenter {
        // 获取申诉列表
        void getAppealList(Map<String, Object> params, boolean isShow);
        // 撤销申诉
        void revokeAppeal(int id);
        // 检查黑名单
        void checkStoreIsBlack(int storeId);
    }

}
