/*
 * Defines the comment screen's view and presenter pair: the presenter sends comment, edit and
 * image requests, and answers through the view's success callbacks or its one failed callback.
 * Image upload takes two steps, compressImage and then uploadSingleImage, and each step passes the
 * path string back so the view can match replies to requests.
 */
package com.example.kunmingelectric.ui.comment;

import android.content.Context;

import com.example.common.base.BaseView;
import com.example.common.bean.response.UploadImageBean;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface CommentContract {
    interface View extends BaseView {
        void submitCommentSuccess();

        void submitOldMealCommentSuccess();

        void uploadImageSuccess(UploadImageBean bean, String img);

        /**
         * img is the picked path given to compressImage, which the compressed file was made from.
         */
        void compressImageSuccess(File file, String img);

        void failed(String error);
    }

    interface Presenter {
        void submitComment(Map<String, Object> map);

        void submitOldMealComment(Map<String, Object> map);

        void submitChangeComment(Map<String, Object> map);

        void uploadSingleImage(Map<String, RequestBody> params, MultipartBody.Part part, String img);

        void compressImage(Context context, String img);
    }
}
