/*
 * Downloads an APK through the system DownloadManager on the IntentService worker thread, then
 * polls the download's status every 500 ms until it succeeds, fails or throws. UpdateDialog starts
 * it with a "download" bundle holding "APKUrl" and "APKName". On success it registers a fresh
 * DownloadReceiver with the local broadcast manager and immediately sends it the APK name, so
 * installation is started from that receiver.
 */
package com.example.as.updatedialog;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

/**
 * @Description:下载新版本APK
 */
public class DownloadService extends IntentService {
    private String TAG = "DownloadService";

    /**
     * The sent intent and the receiver's filter both use this action; they must match for the
     * local broadcast to be delivered.
     */
    public static final String BROADCAST_ACTION = "com.example.update.BROADCAST"; // 自定义的Intent的ACTION
    private LocalBroadcastManager mLocalBroadcastManager;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("download");
        // Without the bundle there is nothing to download, so the intent is ignored.
        if (bundle == null) return;
        String APKUrl = bundle.getString("APKUrl");
        String APKName = bundle.getString("APKName");

        // 下载
        DownloadManager manager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(APKUrl));
        request.setMimeType("application/vnd.android.package-archive");// 设置文件类型
        // The file is saved in the public Downloads directory under APKName, the same name that is
        // later passed to the installer.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APKName);// 保存到系统默认下载地址目录
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);// 设置执行范围
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);// 通知栏状态显示为可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);// 通知栏状态显示为可见, 下载完成
        request.setVisibleInDownloadsUi(true);
        request.setTitle("下载");
        request.setDescription("应用正在下载");
        request.setAllowedOverRoaming(false);

        // 获取下载的id
        long downloadId = manager.enqueue(request);

        //不断查询进度，直到下载成功或失败退出
        boolean downloading = true;
        // The query is filtered to the single id returned by enqueue, so only the first row is
        // read.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        while (downloading) {
            Cursor cursor;
            try {
                cursor = manager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) ==
                            DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false;

                        // 发送广播
                        Intent downloadIntent = new Intent(BROADCAST_ACTION);
                        downloadIntent.putExtra("APKName", APKName);
                        //通过本地广播发送
                        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
                        DownloadReceiver receiver = new DownloadReceiver();
                        IntentFilter filter = new IntentFilter(BROADCAST_ACTION);
                        mLocalBroadcastManager.registerReceiver(receiver, filter);
                        mLocalBroadcastManager.sendBroadcast(downloadIntent);
                    } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) ==
                            DownloadManager.STATUS_FAILED) {
                        // A failed download ends the loop without any broadcast, so nothing is
                        // installed.
                        downloading = false;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Pending, running or paused states, and an empty cursor, keep the loop going
                // after a half-second pause.
                if (downloading) Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
                downloading = false;
                break;
            }
        }
    }
}
