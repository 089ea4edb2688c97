/*
 * Builds and hands out one ServiceAPI instance backed by Retrofit, with Gson for bodies and
 * RxJava2 observables for calls. The OkHttp client beneath it adds fixed headers and the stored
 * login token to every request, uses 30-second connect, read and write timeouts, and a TLS socket
 * factory built from the platform's default trust store. The base URL comes from the
 * kunming.api.url system property when it is set, otherwise the built-in default.
 */
package com.example.kunmingelectric.http.api;

import android.text.TextUtils;

import com.example.common.base.BaseApplication;
import com.example.common.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static ServiceAPI mService;
  private static final String BASE_URL = System.getProperty("kunming.api.url", "https://api.shop.example");
    private static final int CONNECT_TIME_OUT_SECOND = 30;

    public static final String TOKEN = "x-auth-token";
    public static final String FROM = "from";

    private static final String CONTENT_TYPR = "Content-Type";
    private static final String URL_DOMAIN = "Url-Prefix-Using-Domain";

    //双重检查锁 获取Api service 单一实例
    public static ServiceAPI getInstance() {
        // The outer check skips the lock once the service exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (mService == null) {
            synchronized (RetrofitManager.class) {
                if (mService == null) {
                    // A failure in setSSL surfaces here as a RuntimeException on the first call,
                    // and mService stays null, so the next call tries again.
                    mService = getRetrofit(BASE_URL).create(ServiceAPI.class);
                }
            }
        }
        return mService;
    }

    //拦截器
    private static Interceptor headerInterceptor =  new Interceptor() {
        private final Charset UTF8 = Charset.forName("UTF-8");

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException{
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader(CONTENT_TYPR,"application/json");
            builder.addHeader(URL_DOMAIN,"enable");
            builder.addHeader(FROM,"Android");
            // The token is read from shared preferences on every request, so a token saved after
            // login or cleared on logout takes effect without rebuilding the client; an empty
            // value sends no token header.
            String token = (String) new SharedPreferencesUtil(BaseApplication.getContext()).getData(RetrofitManager.TOKEN, "");
            if (!TextUtils.isEmpty(token)){
                builder.addHeader(RetrofitManager.TOKEN, token);
            }
            okhttp3.Request request = builder.build();

            RequestBody requestBody = request.body();

            if (requestBody != null) {
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);

                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                requestBuffer.readString(charset);
            }
            return chain.proceed(request);
        }
    };


    private static Retrofit getRetrofit(String url) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder = setSSL(builder);
        builder.addInterceptor(headerInterceptor);

        // All three timeouts share CONNECT_TIME_OUT_SECOND, so changing it alters the connect,
        // read and write limits together.
        builder.connectTimeout(CONNECT_TIME_OUT_SECOND, TimeUnit.SECONDS)
                .readTimeout(CONNECT_TIME_OUT_SECOND, TimeUnit.SECONDS)
                .writeTimeout(CONNECT_TIME_OUT_SECOND, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(url)
                .build();
    }




    private static OkHttpClient.Builder setSSL(OkHttpClient.Builder builder) {
        try {
            // use the platform's default trust store
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the platform's default trusted
            // certificates.
            factory.init((KeyStore) null);
            // Only the first trust manager is used; it is given both to the SSLContext and to
            // OkHttp, which takes the same X509TrustManager alongside the socket factory.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            final TrustManager[] managers = new TrustManager[]{trustManager};

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, managers, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            return builder;
        } catch (Exception e) {
            // Wrapping lets the exception pass through getRetrofit and getInstance, which declare
            // no checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
