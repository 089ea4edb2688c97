/*
 * Serves as the activity that WeChat SDK callbacks are routed to. It closes itself as soon as it
 * is created. The IWXAPIEventHandler methods log each request or response and then finish the
 * activity. Only a mini-program launch response is unwrapped, reading its extMsg before finishing.
 */
package com.example.kunmingelectric.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception thrown by finish() is printed instead of escaping onCreate.
        try{
            finish();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override public void onReq(BaseReq req) {
        Log.i(">>>>>>>","微信发送请求到第三方应用时，会回调到该方法");
        // Both branches are empty, so every request type reaches the same finish() call below.
        switch (req.getType()) {
            case 3:
                break;
            default:
                break;
        }
        finish();
    }

    @Override public void onResp(BaseResp resp) {
        Log.i(">>>>>>>","第三方应用发送到微信的请求处理后的响应结果，会回调到该方法");
        // 19: response to launching a WeChat mini program
        if (resp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg;
            finish();
        }
    }
}
