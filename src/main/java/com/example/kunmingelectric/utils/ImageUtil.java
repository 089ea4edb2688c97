/*
 * Runs a background thread that has Glide download the full-size image to a local file. The thread
 * then saves that file to the gallery by one of two routes picked by Android version, and posts a
 * result toast back to the main thread.
 */
package com.example.kunmingelectric.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.example.common.utils.ToastUtil;

import java.io.File;

public class ImageUtil {

    /**
     * Downloads the image in the background and saves it to the gallery (Pictures/KmePicture),
     * like VoucherDialog; a toast tells the outcome.
     */
    public static void donwloadImg(Context context, String url) {
        // The worker thread and the toast only ever use the application context, never the
        // caller's.
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            boolean ok;
            try {
                // get() blocks this worker thread until Glide has the original-size file; any
                // failure, an interrupted wait included, reaches the catch and gives the failure
                // toast.
                File file = Glide.with(app).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                String name = TimeUtil.getStringTime() + "-kme_chat";
                // SDK_INT > 28 selects Android 10 (API 29) and later, which write through
                // MediaStore; older releases copy into a public folder instead.
                if (Build.VERSION.SDK_INT > 28) {
                    FileUtil.saveImageWithAndroidQ(app, file, name, "");
                } else {
                    File dir = new File(Environment.getExternalStorageDirectory(), "KmePicture");
                    if (!dir.exists()) dir.mkdirs();
                    File image = new File(dir, name + ".jpg");
                    FileUtil.copy(file, image);
                    // The scan broadcast lets the gallery list the copied file on older releases.
                    app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)));
                }
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            final String msg = ok ? "图片已保存到相册" : "图片保存失败";
            // Toasts are shown on the main thread, so the message is posted to its looper.
            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(msg, app));
        }).start();
    }
}
