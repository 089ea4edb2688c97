/*
 * Checks whether the device has a connected active network. Each check also records whether that
 * network's type name differs from the one seen on the previous check. The result sits in the
 * public static isNetworkChange field, which callers must read after calling isConnected.
 */
package com.example.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * <pre>
 *     desc  : 网络工具类
 * </pre>
 */
public class NetUtils {
    /**
     * Also tracks network-type changes: each call compares the network's type name with the one
     * seen last, then stores it.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivity) {
            // With no active network, type tracking is skipped, so sNetType and isNetworkChange
            // keep their previous values and the method returns false.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                // The first type seen is only stored, leaving isNetworkChange false. For example,
                // WIFI then MOBILE sets it true, and a following MOBILE sets it false.
                if (!TextUtils.isEmpty(sNetType)) {
                    if (!sNetType.equals(info.getTypeName())) {
                        isNetworkChange = true;
                    } else {
                        isNetworkChange = false;
                    }
                    sNetType = info.getTypeName();
                } else {
                    sNetType = info.getTypeName();  //当前可工作的网络类型
                }
            }
            if (null != info && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Holds the result of the latest isConnected call only; it is not reset between calls.
     */
    public static boolean isNetworkChange;
    /**
     * Last network type name seen; null until a call finds an active network.
     */
    private static String sNetType;
}
