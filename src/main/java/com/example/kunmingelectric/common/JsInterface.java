/*
 * Bridge object with a @JavascriptInterface method that lets script in a WebView page pass a token
 * to native code, which stores it under the key "web_login_token" through the injected
 * SharedPreferencesUtil.
 */
package com.example.kunmingelectric.common;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.common.utils.SharedPreferencesUtil;

public class JsInterface {
    private SharedPreferencesUtil sharedPreferencesUtil;

    public JsInterface(SharedPreferencesUtil sharedPreferencesUtil) {
        this.sharedPreferencesUtil = sharedPreferencesUtil;
    }

    /**
     * 登录成功后，H5回传token
     * */
    @JavascriptInterface
    public void loginSucceed(String token){
        Log.d("JsInterface", "loginSucceed");
        sharedPreferencesUtil.putData("web_login_token", token);
    }
}
