package com.example.kunmingelectric.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens WeChat mini programs through the WeChat open SDK.
 */
public class WeChatUtil {

    /**
     * The WeChat open-platform app id and the mini programs' original ids are not in the source:
     * these are placeholders to be replaced with the registered values.
     */
    public static final String WX_APP_ID = "WX_APP_ID_NOT_IN_SOURCE";
    /**
     * Type 0: the package supermarket (套餐超市) mini program.
     */
    public static final String MINI_PROGRAM_MALL = "MINI_PROGRAM_MALL_ID_NOT_IN_SOURCE";
    /**
     * Type 1: the e-signature mini program (OrderVerifyDialog's QR signing page).
     */
    public static final String MINI_PROGRAM_SIGN = "MINI_PROGRAM_SIGN_ID_NOT_IN_SOURCE";

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @param type 0 the package supermarket, 1 e-signature
     * @param path page and query inside the mini program; "" opens its home page
     */
    public static void launchMiniProgram(Context context, int type, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = type == 1 ? MINI_PROGRAM_SIGN : MINI_PROGRAM_MALL;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
