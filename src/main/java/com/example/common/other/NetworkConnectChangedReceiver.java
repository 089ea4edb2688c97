/*
 * Broadcast receiver that, for each broadcast it receives, checks connectivity and posts a
 * NetworkChangeEvent on the default EventBus. The event carries whether the network is connected
 * and whether its type differs from the last one seen.
 */
package com.example.common.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.common.bean.event.NetworkChangeEvent;
import com.example.common.utils.NetUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before the event is built: isConnected updates NetUtils.isNetworkChange, which
        // the next line reads.
        boolean networkAvailable = NetUtils.isConnected(context);
        EventBus.getDefault().post(new NetworkChangeEvent(networkAvailable, NetUtils.isNetworkChange));//发出网络改变的消息
    }
}
