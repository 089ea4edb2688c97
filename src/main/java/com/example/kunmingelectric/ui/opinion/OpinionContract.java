package com.example.kunmingelectric.ui.opinion;

import android.content.Context;

import com.example.common.base.BaseView;
import com.example.common.bean.request.OpinionDto;
import com.example.common.bean.response.UploadImageBean;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Contract between OpinionActivity and OpinionPresenter; all View callbacks are delivered on the
 * main thread.
 */
public interface OpinionContract {

    interface View extends BaseView {

        /**
         * The path is the picked image's, which the compressed file was made from.
         */
        void compressImageSuccess(File file, String path);

        /**
         * The path is the picked image's path that was passed to uploadSingleImage.
         */
        void uploadImageSuccess(final UploadImageBean data, final String path);

        void submitOpinionSuccess();

        /**
         * The message is shown to the user as is.
         */
        void failed(final String msg);
    }

    interface Presenter {

        void compressImage(Context context, String path);

        void uploadSingleImage(Map<String, RequestBody> partMap, MultipartBody.Part body, String imgPath);

        void submitOpinion(OpinionDto opinionDto);
    }
}
