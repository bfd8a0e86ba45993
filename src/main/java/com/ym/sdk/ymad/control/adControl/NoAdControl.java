/*
 * Disables ads: every load and show call does nothing.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.callback.SplashCallBack;

public class NoAdControl extends AdControl {
    @Override
    public void initAd(Activity activity) {
    }

    @Override
    public void initRewardVideoAd(Activity activity) {
    }

    @Override
    public void initNativeAd(Activity activity) {
    }

    @Override
    public void showAd(Activity activity, String keyName, String originalKey) {
    }

    @Override
    public void showSplashAd(Activity activity, FrameLayout placeholder, SplashCallBack callBack) {
        // The splash callback still hears of failure, so a caller waiting on it moves on.
        callBack.onAdFailed();
    }
}
