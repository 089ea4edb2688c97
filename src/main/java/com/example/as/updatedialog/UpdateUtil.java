package com.example.as.updatedialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The new APK is saved by DownloadService as Download/&lt;apk name&gt; in public storage.
 */
public class UpdateUtil {

    private static final String DOWNLOAD_PROVIDER = "com.android.providers.downloads";

    private static File getApkFile(String apkName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkName);
    }

    public static boolean isDownloaded(Context context, String apkName) {
        return getApkFile(apkName).exists();
    }

    /**
     * Opens the installer; the file goes out through ApkFileProvider, authority
     * "&lt;package&gt;.ApkFileProvider". New task: DownloadReceiver passes an application context.
     */
    public static void installAPK(Context context, String apkName) {
        File file = getApkFile(apkName);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".ApkFileProvider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * @return whether the system DownloadManager is present and enabled
     */
    public static boolean canDownload(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_PROVIDER);
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
