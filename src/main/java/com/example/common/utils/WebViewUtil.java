package com.example.common.utils;

import android.webkit.WebView;

public class WebViewUtil {

    /**
     * The settings WebViewAgreement uses: scripts, DOM storage, utf-8, network images.
     */
    public static void setSetting(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setBlockNetworkImage(false);
    }

    /**
     * Same wrapper as the app's CommonUtil.getHtmlData (this module cannot call the app): images
     * and long words fit the screen width.
     */
    public static String getHtmlData(String bodyHTML) {
        String head =
                "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                        "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: " + "100%; " +
                        "width:auto; height:auto;} p{color: #000000;} body{word-break:break-all}" +
                        "</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }
}
