/*
 * Shows one centre-cropped image per voucher URL in a fixed-size dialog, and saves every image to
 * device storage when the download button is pressed. Each download fetches the original file with
 * Glide on an io thread, saves it on a new thread and counts down the shared mLeft. The listener
 * first hears downloading(), then downloadSuccess(path) for each file saved on the pre-API-29
 * path, and finally finished() on the main thread once all downloads have ended. setVoucher must
 * supply the URL list before the button is pressed, and create() must run to attach the view and
 * size the window.
 */
package com.example.kunmingelectric.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.FileUtil;
import com.example.kunmingelectric.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VoucherDialog extends Dialog {

    public VoucherDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    public VoucherDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private Dialog mDialog;
        private LinearLayout mLl;
        private View mView;
        private LinearLayout.LayoutParams mLayoutParam;
        private List<String> mUrls;
        private OnDownloadListener mOnDownloadListener;
        // Downloads still running; the last one to end calls finished().
        private final AtomicInteger mLeft = new AtomicInteger();

        public Builder(Context mContext) {
            this.mContext = mContext;
            mDialog = new VoucherDialog(this.mContext);
            // Outside touches close this dialog; the cancel image also dismisses it.
            mDialog.setCanceledOnTouchOutside(true);
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_voucher, null);
            ImageView iv = mView.findViewById(R.id.dialog_voucher_iv_cancel);
            mLl = mView.findViewById(R.id.dialog_voucher_ll);
            Button mBtn = mView.findViewById(R.id.dialog_voucher_btn_download);
            // One params object is shared by every voucher image: full width, 468dp tall.
            mLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(mContext, 468f));
            iv.setOnClickListener(v -> mDialog.dismiss());
            mBtn.setOnClickListener(v -> downloadVoucher());
        }

        public Builder setVoucher(List<String> urls) {
            // Each call replaces mUrls but keeps adding image views, so a second call shows both
            // lists while a download uses only the newest one.
            this.mUrls = urls;
            for (int i = 0; i < mUrls.size(); i++) {
                ImageView iv = new ImageView(mContext);
                iv.setLayoutParams(mLayoutParam);
                // centerCrop fills the 468dp box, cropping any image whose aspect ratio differs.
                Glide.with(mContext).load(mUrls.get(i)).centerCrop().into(iv);
                mLl.addView(iv);
            }
            return this;
        }

        public Builder setOnDownloadListener(OnDownloadListener l) {
            this.mOnDownloadListener = l;
            return this;
        }

        /**
         * finished() runs on the main thread once every download has ended. The dialog is
         * dismissed here only when a listener is set.
         */
        private void downloadVoucher() {
            if (mOnDownloadListener != null) {
                mOnDownloadListener.downloading();
            }
            // Reset to the URL count before any fetch starts: with 3 URLs it drops 3, 2, 1, 0 as
            // each ends, and only the download reaching 0 posts finished(). With an empty list it
            // stays 0 and finished() is never called.
            mLeft.set(mUrls.size());
            for (int i = 0; i < mUrls.size(); i++) {
                executeDownload(mUrls.get(i));
            }
            if (mOnDownloadListener != null) {
                mDialog.dismiss();
            }
        }

        @SuppressLint("CheckResult")
        private void executeDownload(String url) {
            Observable.create((ObservableOnSubscribe<File>) emitter -> {
                // get() blocks until the file is in Glide's cache, which is why this source runs
                // on Schedulers.io() rather than the main thread.
                File target = Glide.with(mContext).load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                emitter.onNext(target);
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .doFinally(() -> {
                        // doFinally runs after both success and error, so a failed download still
                        // counts down and finished() still arrives.
                        if (mLeft.decrementAndGet() == 0 && mOnDownloadListener != null) {
                            // scheduleDirect moves finished() to the main thread; the save step
                            // and downloadSuccess run on the thread from observeOn instead.
                            AndroidSchedulers.mainThread().scheduleDirect(mOnDownloadListener::finished);
                        }
                    })
                    .subscribe(file -> {
                        // 将这个文件输出到本地
                        String imgName = TimeUtil.getStringTime() + "-kme_voucher";
                        // API 29 and up saves through FileUtil.saveImageWithAndroidQ, and
                        // downloadSuccess is not called on this branch.
                        if (Build.VERSION.SDK_INT > 28) { // Android 10
                            FileUtil.saveImageWithAndroidQ(mContext,file,imgName,"");
                        }else {
                            // Older versions copy the cached file into a KmePicture folder under
                            // the external storage root, named from the time string plus a fixed
                            // suffix and .jpg.
                            File root = Environment.getExternalStorageDirectory();
                            File pic = new File(root,"KmePicture");
                            if (!pic.exists()) pic.mkdirs();
                            File picImage = new File(pic,imgName + ".jpg");
                            FileUtil.copy(file, picImage);
                            if (mOnDownloadListener != null) {
                                mOnDownloadListener.downloadSuccess(picImage.getPath());
                            }
                        }
                    }, Throwable::printStackTrace);
        }

        /**
         * The transparent window background lets the layout's own background show, and the window
         * is fixed at 340 by 562dp.
         */
        public Dialog create() {
            mDialog.setContentView(mView);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = ScreenUtil.dp2px(mContext, 340f);
            lp.height = ScreenUtil.dp2px(mContext, 562f);
            mDialog.getWindow().setAttributes(lp);
            return mDialog;
        }

    }

    /**
     * downloading() fires before any fetch starts, on the thread that handled the button click.
     */
    public interface OnDownloadListener {
        void downloading();
        void finished();
        void downloadSuccess(String path);
    }
}
