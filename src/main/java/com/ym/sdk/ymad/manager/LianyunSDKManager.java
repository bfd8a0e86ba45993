/*
 * Maps a build variant name to a user-plugin name and sends that plugin an init message carrying
 * ydk.
 */
package com.ym.sdk.ymad.manager;

import android.content.Context;

import com.ym.sdk.YMSDK;

public class LianyunSDKManager {
    private static final LianyunSDKManager instance = new LianyunSDKManager();

    private LianyunSDKManager() {
    }

    public static LianyunSDKManager getInstance() {
        return instance;
    }

    public void initLianyunSDK(Context context, String variantName, String ydk) {
        // The first match wins, in this order; for example "ym_xmad" gives XiaoMiSDK and sends
        // "INIT_LIANYUN_SDK:" followed by ydk, while a name that matches none sends nothing.
        String sdk = variantName.contains("oppo") ? "OPPOSDK"
                : variantName.contains("vivo") ? "ViVoSDK"
                : variantName.contains("xmad") ? "XiaoMiSDK"
                : variantName.contains("hwad") ? "HWMobileSDK" : null;
        if (sdk != null) {
            YMSDK.getInstance().sendUserMessage(sdk, "INIT_LIANYUN_SDK:" + ydk);
        }
    }
}
