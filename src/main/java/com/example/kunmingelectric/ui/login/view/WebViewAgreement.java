/*
 * Shows an agreement page in a WebView, taking the URL and the action-bar title from the extras
 * that skip puts into the launching Intent. initView reads those extras, sets the title, wires the
 * back button and loads the URL through initWebViewSet. initData reports a page-load event with
 * the stored user id through OkhttpManager and ignores the outcome.
 */
package com.example.kunmingelectric.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;

public class WebViewAgreement extends BaseActivity {

    @BindView(R.id.img_actionBar_back)
    ImageView mImgActionBarBack;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.agree_webview)
    WebView webView;

    String url;
    String title = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // This listener is replaced by the one set below, since a view keeps a single click
        // listener.
        mFrameActionBarBack.setOnClickListener(view -> {
            finish();
        });

        // If the Intent carries no extras, the exception is swallowed and the fields keep their
        // defaults: url null and title empty.
        try {
            String url = getIntent().getExtras().getString("url");
            this.url = url;
            String title = getIntent().getExtras().getString("title");
            this.title = title;
        } catch (Exception e) {

        }
        mTvActionBarTitle.setText(title);
        mFrameActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button steps back through the page history and closes the activity only
                // when no history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {

                    finish();
                }
            }
        });
        initWebViewSet();
    }

    /**
     * Packs url and title under the same keys that initView reads back.
     */
    public static void skip(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewAgreement.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        setActivityName("协议详情");

    }

    private void initWebViewSet() {
        //设置webView可以执行 javascript 脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //多窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置编码格式
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Network loads and network images are explicitly allowed so the remote agreement page and
        // its pictures can load.
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl(url);

    }

    /**
     * Builds a PageLoad event from the given title and the stored login_user_uid (empty if none is
     * saved) and sends it. Both callbacks are empty, so a failed request is dropped without
     * notice.
     */
    public void setActivityName(String title) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(title);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));

        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }

}
