/*
 * Connects to a chat server over WebSocket using the RFC 6455 draft and sends caller-supplied HTTP
 * headers with the handshake. The open, message and error callbacks only write to the log. A close
 * is the one event other code hears about, as a ChatErrorEvent posted on the default EventBus.
 */
package com.example.kunmingelectric.other;

import android.util.Log;

import com.example.common.bean.event.ChatErrorEvent;

import java.net.URI;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class ChatClient extends WebSocketClient {

    public ChatClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, new Draft_6455(), httpHeaders);
    }

    private static final String TAG = "ChatClient";

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e(TAG, "onOpen");
    }

    @Override
    public void onMessage(String message) {
        Log.e(TAG, "onMessage");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e(TAG, "onClose：" + reason);
        // Fires on every close, whether this side or the server ended it, since the remote flag is
        // not checked; the event text joins the close code and reason.
        EventBus.getDefault().post(new ChatErrorEvent("错误码：" + code + "原因：" + reason));
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError:" + ex.getMessage());
    }

}
