/*
 * Declares the contract between the chat screen and its presenter. The presenter compresses an
 * image or uploads one image or one file, and the view learns each outcome through one success
 * method and one failure method per operation.
 */
package com.example.kunmingelectric.ui.chat;

import android.content.Context;

import com.example.common.base.BaseView;
import com.example.common.bean.response.UploadImageBean;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ChatContract {
    interface Presenter{
        //压缩图片
        void compressImage(Context context, String path);
        //单个图片上传
        void uploadSingleImage(Map<String, RequestBody> map, MultipartBody.Part image);
        //单个文件上传
        void uploadSingleFile(Map<String, RequestBody> map, File file);
    }

    /**
     * The presenter also calls progress and toast methods on this view, and those come from
     * BaseView.
     */
    interface View extends BaseView{
        //0压缩图成功
        void compressImageSuccess(File file);
        //1压缩图失败
        void compressImageFailed();
        //2单个图片上传
        void uploadImageSuccess(UploadImageBean bean);
        //3单个图片上传失败
        void uploadImageFailed();
        //4单个文件上传
        void uploadSingleFileSuccess(UploadImageBean data,long size);
        //5单个文件上传失败
        void uploadSingleFileFailed();
    }
}
