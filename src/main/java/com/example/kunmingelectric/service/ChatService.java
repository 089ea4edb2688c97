/*
 * Keeps one chat client for a bound component. A binder hands out the service itself, CreateClient
 * builds and connects a client for a given URL, and each message the client receives is relayed as
 * a local broadcast. A caller must bind first and then call CreateClient. The returned client and
 * mClient are the same object.
 */
package com.example.kunmingelectric.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.example.kunmingelectric.other.ChatClient;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class ChatService extends Service {

    /**
     * Created once per service; getService on it returns this service, which is how a bound caller
     * reaches CreateClient.
     */
    private ChatServiceBinder mBinder = new ChatServiceBinder();
    private URI mUri;
    private ChatClient mClient;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class ChatServiceBinder extends Binder {
        public ChatService getService() {
            return ChatService.this;
        }

    }

    /**
     * 初始化ChatClient
     */
    public ChatClient CreateClient(String url) {
        // URI.create throws IllegalArgumentException for a malformed url, before any client is
        // built.
        URI uri = URI.create(url);
        Map<String, String> headers = new HashMap<>(1);
        headers.put("Url-Prefix-Using-Domain", "enable");
        // Each call replaces mClient. Incoming messages are rebroadcast within the app (a local
        // broadcast) under this action with the text in the "messageWord" extra, so a receiver must
        // use both strings exactly.
        mClient = new ChatClient(uri, headers) {
            @Override
            public void onMessage(String messageWord) {
                Intent intent = new Intent();
                intent.setAction("com.example.kunmingelectric.ui.chat.ChatReceiver");
                intent.setPackage(getPackageName());
                intent.putExtra("messageWord", messageWord);
                LocalBroadcastManager.getInstance(ChatService.this).sendBroadcast(intent);
            }
        };
        try {
            mClient.connectBlocking();          // 连接聊天室

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return mClient;
    }


}
