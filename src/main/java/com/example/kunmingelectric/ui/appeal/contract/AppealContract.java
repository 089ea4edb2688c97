/*
 * Declares both sides of the appeal submission screen: the presenter starts each request and the
 * view gets one callback per successful result, with failed carrying the error text. In
 * AppealPresenter, the path given to uploadSingleImage comes back unchanged in uploadImageSuccess,
 * and the file compressImage produces reaches compressImageSuccess.
 */
package com.example.kunmingelectric.ui.appeal.contract;

import android.content.Context;

import com.example.common.base.BaseView;
import com.example.common.bean.response.UploadImageBean;
import com.example.common.bean.response.appeal.AppealProblemBean;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.OrderDetailBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 申诉页面接口
 */

public interface AppealContract {

    interface View extends BaseView {

        /**
         * Receives the message text of a failed request; AppealPresenter reports every failing
         * call here except getUserDetail.
         */
        void failed(String msg);
        // 获取工单详情成功
        void getOrderDetailSuccess(OrderDetailBean data);
        // 图片压缩完成
        void compressImageSuccess(File file);
        // 图片上传成功
        void uploadImageSuccess(UploadImageBean data, String path);
        // 申诉提交成功
        void submitAppealSuccess();
        // 问题类型列表获取成功
        void getAppealProblemSuccess(List<AppealProblemBean> data);
        // 获取的个人信息
        void getUserDetailSuccess(UserDetailBean newData);
    }

    interface Presenter {

        void getAppealProblem(String orderId);
        // 获取工单详情
        void getOrderDetail(String id);
        // 压缩图片
        void compressImage(Context context, String path);
        // 上传图片
        void uploadSingleImage(Map<String, RequestBody> bodyMap, MultipartBody.Part part, String path);
        // 提交申诉
        void submitAppeal(Map<String, Object> params);
        // 获取个人信息
        void getUserDetail();

    }

}
