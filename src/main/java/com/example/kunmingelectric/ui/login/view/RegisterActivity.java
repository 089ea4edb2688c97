/*
 * Hosts the registration web page in a WebView and connects it to native features. initView sets
 * up three handlers. A WebViewClient exposes the JsInterface bridge only while navigation stays on
 * the register page's scheme, host and port. A WebChromeClient drives the progress bar and answers
 * file-input requests with an image picker, and a download listener hands files to the system
 * DownloadManager. The picker result returns through onActivityResult, which completes the pending
 * mFilePathCallback, and the back key walks WebView history before leaving the activity.
 */
package com.example.kunmingelectric.ui.login.view;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.common.JsInterface;

public class RegisterActivity extends BaseActivity {

    /**
     * Request code for the image picker; onActivityResult only acts on results carrying this code.
     */
    private static final int SELECT_FROM_ALBUM = 1;
    /**
     * Start page, and also the origin isAppPage compares against: its scheme, host and explicit
     * port 8080 decide which pages get the bridge and the download token.
     */
    private static final String REGISTER_URL = "https://mobilemarket.example:8080/index.html#/register1_1";
    private static final String JS_INTERFACE_NAME = "Android";
    private JsInterface mJsInterface;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Pending file-chooser callback, non-null only between onShowFileChooser opening the picker
     * and onActivityResult delivering its answer; while it is set, new chooser requests are
     * declined.
     */
    ValueCallback<Uri[]> mFilePathCallback;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        //设置加载的页面不要跳到其它app去
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge is re-added or removed before each navigation that passes through
                // here, so script on pages off the register origin cannot reach mJsInterface.
                // Returning false lets the WebView load the URL itself rather than handing it to
                // another app.
                if (isAppPage(url)) {
                    view.addJavascriptInterface(mJsInterface, JS_INTERFACE_NAME);
                } else {
                    view.removeJavascriptInterface(JS_INTERFACE_NAME);
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        //可以设置ProgressBar进度等（可选）
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Values above 100 are ignored; anything else, for example 45, goes straight to
                // the bar.
                if (newProgress > 100)
                    return;
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one picker may be open at a time. While an earlier callback is unanswered
                // this returns false, telling the WebView no chooser was shown. Returning true
                // commits to calling filePathCallback later, which onActivityResult does.
                if (mFilePathCallback == null) {
                    mFilePathCallback = filePathCallback;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, SELECT_FROM_ALBUM);

                    return true;
                }
                return false;
            }
        });
        //实现文件下载
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Any failure while building or enqueueing the request is caught and only logged, so
            // the page keeps running but nothing is downloaded.
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(true);

                //获取文件名
                String fileName = URLUtil.guessFileName(url, contentDisposition, null);
                //设置文件保存的路径和文件名
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                // The stored web login token is sent as the Authorization header only for the
                // file-download API on the register origin; other downloads are sent without it.
                if (isAppPage(url) && url.contains("/api/market/file/download?path")) {
                    String token = (String) mSpUtil.getData("web_login_token", "");
                    request.addRequestHeader("Authorization", token);

                }
                final DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                showToast("开始下载");
                downloadManager.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        //Web与Android原生交互,注入js对象（可选）
        mJsInterface = new JsInterface(mSpUtil);
        // Injected before the first load so the start page, which is on the app origin, sees the
        // bridge; later navigations adjust it in shouldOverrideUrlLoading.
        mWebView.addJavascriptInterface(mJsInterface, JS_INTERFACE_NAME);
        WebSettings webSettings = mWebView.getSettings();
        //如果要和js交互，要开启js支持
        webSettings.setJavaScriptEnabled(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        // Appends a marker to the default user agent so the web page can tell it is running inside
        // this app.
        String userAgent = webSettings.getUserAgentString() + " AndroidElectric";
        webSettings.setUserAgentString(userAgent);
        mWebView.loadUrl(REGISTER_URL);

    }

    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(REGISTER_URL);
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when there is nothing to go back to does
        // the activity handle the key normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            //返回键退回
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FROM_ALBUM) {
            if (mFilePathCallback != null) {
                if (resultCode == RESULT_OK && data != null) {
                    // A picked image is passed as a one-element array, while a cancelled or empty
                    // result passes null. Clearing the field afterwards lets the page open the
                    // chooser again.
                    mFilePathCallback.onReceiveValue(new Uri[]{data.getData()});
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
