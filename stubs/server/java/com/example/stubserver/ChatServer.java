package com.example.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in server for the app's backend: the customer-service chat socket that ChatActivity talks
 * to. Frames are BaseChatBean {code, success, description, data, timestamp}: 1 hello, 2 supporter
 * info, 20 history page, 10 message (the supporter answers each one), 15 send result, 10001 pong;
 * 23 when the company has no supporter, 401 for a bad token.
 */
class ChatServer extends WebSocketServer {
    private final Api api;
    private final CountDownLatch started = new CountDownLatch(1);

    ChatServer(Api api) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.api = api;
        setReuseAddr(true);
        setDaemon(true);
        start();
        try { started.await(10, TimeUnit.SECONDS); } catch (InterruptedException ignored) { }
    }

    @Override
    public void onStart() { started.countDown(); }

    private static String frame(int code, boolean ok, Object data) {
        JsonObject f = Core.o("code", code, "success", ok, "description", ok ? "success" : "fail", "timestamp", System.currentTimeMillis());
        if (data != null) f.add("data", Core.tree(data));
        return f.toString();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        String d = conn.getResourceDescriptor(), token = "";
        int i = d.indexOf("X-Auth-Token=");
        try { if (i >= 0) token = URLDecoder.decode(d.substring(i + 13).split("&")[0], "UTF-8"); } catch (Exception ignored) { }
        boolean ok;
        synchronized (api) { ok = api.obj("sessions").has(token); }
        if (!ok) {
            conn.send(frame(401, false, "未登录，请重新登录"));
            conn.close(4001, "unauthorized");
            return;
        }
        conn.setAttachment(new JsonObject());
        conn.send(frame(1, true, null));
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject in = new JsonParser().parse(text).getAsJsonObject(), data = Core.ob(in, "data"), att = conn.getAttachment();
        if (att == null) return;
        synchronized (api) {
            switch (Core.i(in, "code")) {
                case 2: {
                    int companyId = Core.i(data, "companyId");
                    JsonObject sp = api.supporter(companyId);
                    if (sp == null) { conn.send(frame(23, false, "该商家暂未设置客服")); return; }
                    att.addProperty("companyId", companyId);
                    conn.send(frame(2, true, sp));
                    break;
                }
                case 20: {
                    JsonObject c = Core.ob(data, "content");
                    List<JsonObject> l = api.where("chatMessages", x -> Core.i(x, "companyId") == Core.i(data, "companyId"));
                    l.sort(Comparator.comparingLong((JsonObject x) -> Long.parseLong(Core.s(x, "timestamp"))).reversed());
                    conn.send(frame(20, true, Core.a(Core.page(l, Core.i(c, "page"), Math.max(1, Core.i(c, "size"))), "result")));
                    break;
                }
                case 10: {
                    int companyId = Core.i(att, "companyId"), type = Core.i(data, "type");
                    if (api.supporter(companyId) == null) { conn.send(frame(15, false, "会话未建立")); return; }
                    JsonObject content = Core.ob(data, "content");
                    conn.send(frame(15, true, api.chatMessage(companyId, true, type, content)));
                    String answer = type == 1 ? "您好，客服已收到您的消息：" + Core.s(content, "text") : type == 2 ? "客服已收到您发送的图片" : "客服已收到您发送的文件：" + Core.s(content, "mediaName");
                    conn.send(frame(10, true, api.chatMessage(companyId, false, 1, Core.o("text", answer))));
                    break;
                }
                case 11: {
                    JsonObject ses = api.find("chatSessions", "companyId", Core.i(att, "companyId"));
                    if (ses != null) ses.addProperty("unreadQuantity", 0);
                    break;
                }
                case 10000:
                    conn.send(frame(10001, true, null));
                    break;
                default:
                    break;
            }
        }
    }

    /** A supporter message (POST /stub/chat/reply) to every open chat with that company. */
    void push(int companyId, JsonObject m) {
        for (WebSocket c : getConnections()) {
            JsonObject att = c.getAttachment();
            if (att != null && Core.i(att, "companyId") == companyId && c.isOpen()) c.send(frame(10, true, m));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override
    public void onError(WebSocket conn, Exception ex) { if (conn == null) started.countDown(); }
}
