/*
 * Ties ad behaviour to the host app's activity lifecycle, tracking the game's Unity activity and a
 * lock-screen activity. onProxyCreate must be called after YMSDK.mainappref holds the host
 * Application. The callbacks it registers forward Unity start and stop to CMYSDK and keep
 * Constants.isUnityStop current. On a Unity start they relaunch SplashActivity after a return from
 * the desktop, or report a flagged call, and on resume they report a still-pending playing state.
 * The flags shared with the rest of the SDK are static fields on DesktopReceiver and Constants.
 */
package com.ym.sdk.ymad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.xm.cmycontrol.CMYSDK;
import com.ym.sdk.SplashActivity;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;

public class AdApplication {
    private static final String ACTIVITY_NAME_LOCK = "LockScreenActivity";
    private static final String ACTIVITY_NAME_SPLASH = "SplashActivity";

    /**
     * Bound to the main looper, so the delayed lambdas run on the UI thread, the same thread that
     * delivers the lifecycle callbacks.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the most recently started LockScreenActivity and is cleared only when that same
     * instance stops, so it is null otherwise.
     */
    private Activity lockActivity;

    private AdApplication() {
        // do nothing
    }

    public static AdApplication getInstance() {
        return AdApplicationHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static class AdApplicationHolder {
        private static final AdApplication instance = new AdApplication();
    }

    /**
     * Each call registers a further callback set, and every action below would then run once per
     * registration.
     */
    public void onProxyCreate() {
        YMSDK.mainappref.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                //立即开屏
                if (activity.getComponentName().getShortClassName().contains("UnityPlayerActivity")) {
                    CMYSDK.onStart(activity);
                    Constants.isUnityStop = false;
                    boolean isCall = AppUtil.getIsCall(YMSDK.mainappref);
                    // The splash is relaunched only after a return from the desktop with no
                    // flagged call, and never for a package ending in "huawei". Clearing
                    // onTheDesktop first stops a second start from launching it again.
                    if (DesktopReceiver.onTheDesktop && !isCall && !YMSDK.mainappref.getPackageName().endsWith("huawei")) {
                        DesktopReceiver.onTheDesktop = false;
                        Intent intent = new Intent(activity, SplashActivity.class);
                        intent.putExtra("restart", true);
                        // The launch is posted 500 ms later on the main handler rather than made
                        // inside the start callback itself.
                        mHandler.postDelayed(() -> activity.startActivity(intent), 500);
                        LogUtil.d(Constants.TAG, "onActivityStarted: 展示开屏");
                    }

                    // The call flag is reset before the go-home handling, so the next Unity start
                    // does not repeat it.
                    if (isCall) {
                        AppUtil.setIsCall(YMSDK.mainappref, false);
                        AppUtil.gotBackHome();
                        YMSDK.getInstance().sendAppMessage("NBSDK", "goBackHome");
                    }
                }
                if(activity.getComponentName().getShortClassName().contains(ACTIVITY_NAME_LOCK)){
                    lockActivity = activity;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 游戏回退广告
                if (activity.getComponentName().getShortClassName().contains("UnityPlayerActivity") && Constants.playingState) {
                    // Fires 2000 ms after resume. The flag is checked again inside the lambda, so
                    // result 11 is sent at most once, and not at all if the flag was cleared
                    // during the wait.
                    mHandler.postDelayed(() -> {
                        if (Constants.playingState) {
                            YMSDK.getInstance().onResult(11, "");
                            Constants.playingState = false;
                        }
                    }, 2000);
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.d(Constants.TAG, "pause " + activity.getComponentName().getShortClassName() + ", " + DesktopReceiver.onTheDesktop);
                // 离开开屏页时清除桌面标记
                if (activity.getComponentName().getShortClassName().contains(ACTIVITY_NAME_SPLASH) && DesktopReceiver.onTheDesktop) {
                    DesktopReceiver.onTheDesktop = false;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.getComponentName().getShortClassName().contains("UnityPlayerActivity")) {
                    CMYSDK.onStop(activity);
                    Constants.isUnityStop = true;
                }
                // The identity check stops an older lock-screen instance, stopped after a newer
                // one has started, from clearing the newer reference.
                if(activity.getComponentName().getShortClassName().contains(ACTIVITY_NAME_LOCK) && lockActivity == activity){
                    lockActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The message text is only logged, and any message triggers CMY application setup with the
     * host app.
     */
    public void receiveMessage(String msg) {
        LogUtil.d(Constants.TAG, "ymadReceiveMessage: " + msg);
        CMY.getInstance().application(YMSDK.mainappref);
    }

    public Activity getLockActivity() {
        return lockActivity;
    }
}
