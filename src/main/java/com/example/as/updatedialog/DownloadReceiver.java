/*
 * Handles the local broadcast sent after a finished download. It unregisters itself so it fires
 * once, ignoring any failure to do so. It then asks UpdateUtil to install the APK named in the
 * intent's "APKName" extra.
 */
package com.example.as.updatedialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * @Description:接收下载完成的广播, 以启动安装程序
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);// 取消注册
        } catch (Exception e) {

        }

        // 启动安装程序
        UpdateUtil.installAPK(context, intent.getStringExtra("APKName"));
    }
}
