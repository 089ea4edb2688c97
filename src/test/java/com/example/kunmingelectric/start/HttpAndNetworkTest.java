/*
 * Checks how MyObserver turns server replies and errors into outcomes: success, a failure message,
 * the login screen or the maintenance screen. This is checked once inside running screens and once
 * directly through check, which feeds one reply to an observer whose BaseView is a proxy that
 * records every method called. It also checks that a change of network type is announced by a
 * toast once and not repeated.
 */
package com.example.kunmingelectric.start;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.common.base.BaseResult;
import com.example.common.base.BaseView;
import com.example.common.http.api.RxManager;
import com.example.common.utils.NetUtils;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.ui.home.FixingActivity;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.search.SearchActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Maintenance and login on the HTTP layer's codes (MyObserver's mapping), and the network-change notice. */
public class HttpAndNetworkTest extends StartBase {

    @Test
    public void maintenanceDuringUseOpensMaintenanceScreen() {
        MainActivity main = openMain().get();
        stub("POST", "/stub/state", "{\"app\":{\"maintenance\":true}}");
        ((SmartRefreshLayout) main.findViewById(R.id.srlyt_home_refresh)).autoRefresh();
        started(main, FixingActivity.class);
    }

    /** A token the server no longer knows: the next call answers 401 and the user is sent to log in, logged out. */
    @Test
    public void expiredLoginOpensLogin() {
        login();
        // The stored token is replaced with one the server rejects, so the next authenticated call
        // fails.
        sp().putData("x-auth-token", "expired-token");
        MainActivity main = openMain().get();
        click(main, R.id.btn_home_invite);
        started(main, LoginActivity.class);
        // Besides opening the login screen, the stored login flag is cleared.
        assertFalse((Boolean) sp().getData("login_is_login", false));
    }

    /**
     * Each case lists the observer calls in order. A body code other than 200 fails with the
     * server's message, and 401 also goes to login. A 301 HTTP reply counts as not logged in, and
     * 403 goes only to maintenance, with no failure message. 502, 404 and thrown HttpExceptions
     * map to the network or unknown-error texts. Connection, timeout and parse errors each map to
     * their own text.
     */
    @Test
    public void observerMapsCodesToOutcomes() {
        Context c = RuntimeEnvironment.getApplication();
        String notLogin = c.getString(R.string.not_login);
        check(Response.success(body(200, "ok")), "success:ok");
        check(Response.success(body(500, "库存不足")), "failed:库存不足");
        check(Response.success(body(401, "登录已过期")), "failed:登录已过期", "goToLogin");
        check(Response.error(ResponseBody.create(null, ""), new okhttp3.Response.Builder().code(301).message("Moved")
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://127.0.0.1/").build()).build()), "failed:" + notLogin, "goToLogin");
        check(Response.error(403, ResponseBody.create(null, "")), "goToFixing");
        check(Response.error(502, ResponseBody.create(null, "")), "failed:" + c.getString(R.string.bad_network));
        check(Response.error(404, ResponseBody.create(null, "")), "failed:" + c.getString(R.string.unknown_error));
        check(new HttpException(Response.error(401, ResponseBody.create(null, ""))), "failed:" + notLogin, "goToLogin");
        check(new HttpException(Response.error(500, ResponseBody.create(null, ""))), "failed:" + c.getString(R.string.bad_network));
        check(new ConnectException(), "failed:" + c.getString(R.string.connect_error));
        check(new SocketTimeoutException(), "failed:" + c.getString(R.string.connect_timeout));
        check(new JsonParseException("x"), "failed:" + c.getString(R.string.parse_error));
    }

    /** A switch of network type is told once; a screen opened afterwards on the same network says nothing. */
    @Test
    public void networkSwitchIsToldOnce() {
        // Clearing the remembered network type makes the first broadcast set a baseline rather
        // than count as a switch. It is cleared again at the end so later tests start without one.
        ReflectionHelpers.setStaticField(NetUtils.class, "sNetType", null);
        MainActivity main = openMain().get();
        network(ConnectivityManager.TYPE_WIFI, "WIFI");
        assertNotEquals("App网络已切换", toast());
        network(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        assertEquals("App网络已切换", toast());
        ShadowToast.reset();
        click(main, R.id.llyt_home_search);
        // A new screen opened on the same mobile network must not repeat the switch toast.
        next(main, SearchActivity.class);
        assertNotEquals("App网络已切换", toast());
        ReflectionHelpers.setStaticField(NetUtils.class, "sNetType", null);
    }

    /** The system's sticky connectivity broadcast for a new active network. */
    private static void network(int type, String name) {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is set by reflection because ShadowNetworkInfo.newInstance takes no name.
        ReflectionHelpers.setField(info, "mTypeName", name);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
    }

    private static BaseResult<String> body(int code, String text) {
        // The JSON is built by concatenation, so text must not contain quotes. data carries the
        // same text as msg, which lets the success case print it.
        String json = "{\"code\":" + code + ",\"msg\":\"" + text + "\",\"data\":\"" + text + "\"}";
        // The anonymous TypeToken subclass keeps the generic type BaseResult<String> for Gson.
        return new Gson().fromJson(json, new TypeToken<BaseResult<String>>() {
        }.getType());
    }

    /** Feeds one reply (a Response) or error (a Throwable) to a MyObserver and compares what it called. */
    private static void check(Object reply, String... expected) {
        List<String> calls = new ArrayList<>();
        // The proxy records the name of each BaseView method the observer calls and returns null,
        // so calls such as goToLogin or goToFixing show up in the same list as the callbacks.
        BaseView view = (BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(), new Class[]{BaseView.class},
                (p, m, a) -> {
                    calls.add(m.getName());
                    return null;
                });
        // onFinish records nothing, so the expected lists hold only outcomes and screen jumps.
        MyObserver<String> observer = new MyObserver<String>(view, new RxManager()) {
            @Override
            public void onSuccessed(BaseResult<String> result) {
                calls.add("success:" + result.getData());
            }

            @Override
            public void onFailed(String errorMsg) {
                calls.add("failed:" + errorMsg);
            }

            @Override
            public void onFinish() {
            }
        };
        if (reply instanceof Throwable) observer.onError((Throwable) reply);
        else observer.onNext((Response<BaseResult<String>>) reply);
        // The reply's string is the assertion message, so a failure shows which case broke. Calls
        // are compared in order, not as a set.
        assertEquals(String.valueOf(reply), Arrays.asList(expected), calls);
    }
}
