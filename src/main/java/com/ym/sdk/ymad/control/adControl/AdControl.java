/*
 * Default ad behaviour that forwards to CMYSDK: each init method loads one placement key (init,
 * reward or native), showAd passes its keys through, and showSplashAd uses the splash spot.
 * Subclasses override these methods to change or disable the behaviour, as NoAdControl does.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.ymad.utils.Constants;

public abstract class AdControl {
    public void initAd(Activity activity) {
        CMYSDK.INSTANCE.loadAd(activity, "init");
    }

    public void initRewardVideoAd(Activity activity) {
        CMYSDK.INSTANCE.loadAd(activity, "reward");
    }

    public void initNativeAd(Activity activity) {
        CMYSDK.INSTANCE.loadAd(activity, "native");
    }

    public void showAd(Activity activity, String keyName, String originalKey) {
        CMYSDK.INSTANCE.showAd(activity, keyName, originalKey);
    }

    public void showSplashAd(Activity activity, FrameLayout placeholder, SplashCallBack callBack) {
        CMYSDK.INSTANCE.showSplash(activity, Constants.SPLASH_AD_SPOT, placeholder, callBack);
    }
}
