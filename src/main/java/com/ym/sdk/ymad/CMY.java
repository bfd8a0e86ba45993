/*
 * Singleton facade over CMYSDK that initialises it with the report callback, reads the ad sum,
 * shows reward ads and checks the stored ydk.
 */
package com.ym.sdk.ymad;

import android.app.Activity;
import android.app.Application;

import com.xm.cmycontrol.CMYSDK;
import com.ym.sdk.YMSDK;
import com.ym.sdk.ymad.callback.MyAdReportCallback;
import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;

public class CMY {
    private static final CMY instance = new CMY();

    private CMY() {
    }

    public static CMY getInstance() {
        return instance;
    }

    public boolean isBlack() {
        // True only when the stored ydk is exactly "404"; a missing value reads as empty and gives
        // false.
        return "404".equals(AppUtil.getYdk(YMSDK.mainappref));
    }

    public String getAdSum() {
        return CMYSDK.INSTANCE.getAdSum();
    }

    public void showRewardVideo(Activity activity, String originalKey) {
        // Sets the shared playback flag before the ad is requested.
        Constants.playingState = true;
        AdContext.getInstance().showAd(activity, "reward", originalKey);
    }

    public void application(Application application) {
        CMYSDK.INSTANCE.init(application, MyAdReportCallback.getInstance());
    }
}
