/*
 * Fluent entry point for the photo viewer. with() creates a new PhotoDialog for the context, each
 * setter forwards to it and returns this for chaining, and show or close end the chain. Images and
 * options should be set before the first show, because the dialog reads most of them when it is
 * created.
 */
package com.example.mall.widget.photo;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

public class PhotoViewUtil {

    private PhotoDialog mDialog;

    private PhotoViewUtil(Context context) {
        mDialog = new PhotoDialog(context);
    }

    public static PhotoViewUtil with(Context context) {
        return new PhotoViewUtil(context);
    }

    /*
    点击图片是否关闭 dialog
    */
    public PhotoViewUtil setTouchOutsideClose(boolean b) {
        mDialog.setTouchToClose(b);
        return this;
    }

    /*
    展示图片的第一步
     */
    public PhotoViewUtil setImages(String[] strImgs, LoadEngine engine) {
        mDialog.setImages(strImgs, engine);
        return this;
    }

    public PhotoViewUtil setImages(Iterable<String> imgList, LoadEngine engine) {
        mDialog.setImages(imgList, engine);
        return this;
    }

    public PhotoViewUtil setImages(@DrawableRes int[] resIds) {
        mDialog.setImages(resIds);
        return this;
    }

    /*
    设置关闭按钮的资源图片
     */
    public PhotoViewUtil setCancelIcon(@DrawableRes int id) {
        mDialog.setCancelRes(id);
        return this;
    }

    /*
    设置下载图片的回调，使用该功能必须传入回调，否则下载按钮不可见
     */
    public PhotoViewUtil setDownloadImg(DownLoadImg downloadImg) {
        mDialog.setDownloadImg(downloadImg);
        return this;
    }

    /*
    直接展示预览图片
     */
    public void show() {
        // Starts at the first image, the same as show(0).
        mDialog.showDialog(0);
    }

    /*
    展示图片且设置默认展示图片的位置
     */
    public void show(int position) {
        mDialog.showDialog(position);
    }

    public void close() {
        mDialog.dismiss();
    }

    /*
    图片加载回调
    用户可使用"Picasso"、"Glide"、"ImageLoader"等等来加载网络图片
     */
    public interface LoadEngine {
        /**
         * Called once per URL from setImages with that page's ImageView, which the engine is
         * expected to fill.
         */
        void load(String url, ImageView imageView);
    }

    public interface DownLoadImg {
        /**
         * Receives the URL of the page on screen when the download button is tapped.
         */
        void download(String url);
    }
}
