/*
 * Sends page-load statistics as JSON to a fixed path under the API base URL, through one shared
 * OkHttp client with 30-second connect and read timeouts. setPageLoad builds the request and
 * enqueues it. The reply is parsed into BaseResult and given to the optional DataCallBack, while a
 * failure while building, sending or parsing goes to requestFailure instead.
 */
package com.example.kunmingelectric.utils;

import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Page-visit statistics: each screen posts a PageLoadParams as JSON, in the background.
 */
public class OkhttpManager {

    /**
     * The same setting as RetrofitManager.BASE_URL.
     */
    private static final String BASE_URL = System.getProperty("kunming.api.url", "https://api.shop.example");
    private static final String PAGE_LOAD_PATH = "/mall/xhr/statistics/page-load";

    /**
     * One client instance serves every call, so its connection pool and dispatcher threads are
     * reused.
     */
    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    /**
     * Sends the event with enqueue, so it never blocks nor throws; the callback runs on OkHttp's
     * thread.
     */
    public static void setPageLoad(PageLoadParams params, final DataCallBack callBack) {
        try {
            Request request = new Request.Builder()
                    .url(BASE_URL.replaceAll("/+$", "") + PAGE_LOAD_PATH)
                    .addHeader("from", "Android")
                    .post(RequestBody.create(MediaType.parse("application/json"), JsonUtil.toJson(params)))
                    .build();
            mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callBack != null) callBack.requestFailure(e.getMessage(), e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // string() reads the whole body; a missing body becomes null, which Gson
                        // parses to a null result that is still passed to requestSuccess.
                        String body = response.body() == null ? null : response.body().string();
                        BaseResult result = JsonUtil.getObject(body, BaseResult.class);
                        if (callBack != null) callBack.requestSuccess(result);
                    } catch (Exception e) {
                        if (callBack != null) callBack.requestFailure(e.getMessage(), new IOException(e));
                    } finally {
                        // Closing in finally releases the connection whether parsing succeeded or
                        // threw.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building the request, such as a malformed URL, are wrapped in
            // IOException so callers get one failure type.
            if (callBack != null) callBack.requestFailure(e.getMessage(), new IOException(e));
        }
    }

    public interface DataCallBack {
        /**
         * errorMsg is the exception's message and may be null.
         */
        void requestFailure(String errorMsg, IOException e);

        void requestSuccess(BaseResult result);
    }
}
