/*
 * Shows a fullscreen splash that leads into the game activity. showSplash loads a remote
 * configuration through CMYContext, and its callback stores the returned ydk, requests
 * permissions, starts the partner SDK and may add a stats filter. requestPermissionBefore binds
 * the ad container and requestPermissionAfter shows the splash ad in it, so binding must come
 * first. A static Handler posts a six-second timeout. Showing the ad cancels that timeout. A
 * failed or closed ad, the timeout, or a restart all end in startGameActivity, which clears the
 * handler, launches the game class by reflection and finishes this activity.
 */
package com.ym.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.base.IFilter;
import com.ym.sdk.splash.BaseSplashActivity;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.callback.MyAdSchemeCallBack;
import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.control.cmyControl.CMYContext;
import com.ym.sdk.ymad.manager.LianyunSDKManager;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;

public class SplashActivity extends BaseSplashActivity implements Handler.Callback {
    /**
     * Static, so it is shared across instances. Non-null means the splash is still waiting and has
     * not yet navigated. startGameActivity sets it to null, and onRestart checks it.
     */
    private static Handler waitHandler;
    private FrameLayout naFrameLayout;

    private final static int MSG_GO_MAIN = -100;
    /**
     * Timeout in milliseconds: after 6000 ms (6 s) with no ad shown, handleMessage moves on to the
     * game.
     */
    private final static int WAIT_TIME_OUT = 6000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current flag is used as the default, so an intent without the "restart" extra leaves
        // Constants.restart unchanged.
        Constants.restart = getIntent().getBooleanExtra("restart", Constants.restart);
    }

    @Override
    public void requestPermissionBefore() {
        // Binding the view here makes naFrameLayout exist before renderSplashAd uses it.
        bindView();
    }

    @Override
    public void requestPermissionAfter() {
        showSplashAd();
    }

    /**
     * The grant result is ignored; the flow goes on the same way either way.
     */
    @Override
    public void requestPermissionResultCallback(boolean isGranted) {

    }

    @Override
    public void showSplash() {
        loadCMYData();
    }

    private void bindView() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout and container id are looked up by name at runtime instead of through
        // generated R constants.
        setContentView(getResources().getIdentifier("activity_splash", "layout", getPackageName()));
        naFrameLayout = findViewById(getResources().getIdentifier("na_splash_container", "id", getPackageName()));
    }

    /**
     * 加载CMY
     */
    private void loadCMYData() {
        //初始化CMYContext
        CMYContext.getInstance().changeCMYContext(Constants.variantName);
        CMYContext.getInstance().loadCMY(getApplicationContext(), CMY.getInstance().isBlack(), new MyAdSchemeCallBack() {
            @Override
            public void onPositioningCallBack(String ydk) {
                LogUtil.d(Constants.TAG, "ydk = " + ydk);
                YMSDK.ydk = ydk;

                //请求权限
                SplashActivity.super.requestPermissions();

                // Only the value "404" is saved through AppUtil.setYdk; any other value stays only
                // in YMSDK.ydk.
                if ("404".equals(YMSDK.ydk)) {
                    AppUtil.setYdk(SplashActivity.this, YMSDK.ydk);
                }
                //初始化联运sdk
                initLianyunSDK(SplashActivity.this, Constants.variantName, YMSDK.ydk);

                // The filter is added only when the log level is not "2" at this moment; under "2"
                // no events are filtered.
                if (!"2".equals(CMYSDK.INSTANCE.getLog())) {
                    LogUtil.d(Constants.TAG, "Add CMY and GAME event report filtration");
                    YMSDK.getInstance().addStatsFilter("SmallProgramSDK", new IFilter() {
                        @Override
                        public boolean filter(String p1, String p2, String... p3) {
                            // The level is read on every call, so a later change takes effect.
                            // Returning true filters the event. Under "0", CMY/RR is filtered, and
                            // CMY/oncall is filtered when p3[1] contains "ks"; GAME events pass.
                            // Any other level filters every GAME and CMY event.
                            switch (CMYSDK.INSTANCE.getLog()) {
                                case "0":
                                    if ("CMY".equals(p1)) {
                                        if ("RR".equals(p2)) {
                                            return true;
                                        }
                                        // This needs at least two varargs whenever p1 is "CMY" and
                                        // p2 is not "RR".
                                        if (p3[1].contains("ks") && "oncall".equals(p2)) {
                                            return true;
                                        }
                                    }
                                    break;

                                case "1":
                                default:
                                    if ("GAME".equals(p1) || "CMY".equals(p1)) {
                                        return true;
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
        });
    }

    private void showSplashAd() {
        if (waitHandler == null) {
            // Built on the main looper, so handleMessage runs on the UI thread.
            waitHandler = new Handler(Looper.getMainLooper(), this);
        }
        // The timeout is posted before rendering. If neither onAdShow nor a close or failure
        // arrives within 6 s, the game still starts.
        waitHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, WAIT_TIME_OUT);
        runOnUiThread(() -> renderSplashAd());
    }

    private void renderSplashAd() {
        // onRestart hides this container again before it leaves for the game.
        naFrameLayout.setVisibility(View.VISIBLE);
        AdContext.getInstance().changeAdControl(YMSDK.ydk, Constants.variantName);
        AdContext.getInstance().showSplashAd(this, naFrameLayout, new SplashCallBack() {
            @Override
            public void onAdShow() {
                LogUtil.d(Constants.TAG, "splash 开屏广告展示成功");
                //开屏打点
                if (waitHandler != null) {
                    // Once the ad is showing, the timeout is cancelled, so the ad can stay past 6
                    // s. After that, only close or failure moves on.
                    waitHandler.removeMessages(MSG_GO_MAIN);
                }
                // Show, close and failure report codes 17, 18 and 19 under the same "SplashStart"
                // tag and spot.
                YMSDK.getInstance().onResult(17, "SplashStart", Constants.SPLASH_AD_SPOT);
            }

            @Override
            public void onAdFailed() {
                LogUtil.e(Constants.TAG, "splash 开屏广告请求失败");
                //开屏打点
                YMSDK.getInstance().onResult(19, "SplashStart", Constants.SPLASH_AD_SPOT);
                startGameActivity();
            }

            @Override
            public void onAdClose() {
                LogUtil.d(Constants.TAG, "splash 开屏广告关闭");
                //开屏打点
                YMSDK.getInstance().onResult(18, "SplashStart", Constants.SPLASH_AD_SPOT);
                startGameActivity();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        LogUtil.d(Constants.TAG, "handleMessage " + msg);
        if (msg.what == MSG_GO_MAIN) {
            startGameActivity();
        }
        // The Handler is not subclassed, so returning false adds no further handling.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home presses are consumed so they do not leave the splash; other keys get
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startGameActivity() {
        // Nulling the handler marks navigation as started. A later onRestart then skips
        // navigation, and a stray timeout cannot fire.
        if (waitHandler != null) {
            waitHandler.removeMessages(MSG_GO_MAIN);
            waitHandler = null;
        }
        try {
            String ac = "com.qiyimao.UnityPlayerActivity";
            // With no HEALTH_CLASS string resource, the default com.qiyimao class is used. With
            // the resource, the first launch uses its value and sets restart to true, so the next
            // launch in the process uses com.ym.crackgame.UnityPlayerActivity. A variant
            // containing "ym_cy_hwad" always uses that class.
            int r = getResources().getIdentifier("HEALTH_CLASS", "string", getPackageName());
            if (r > 0) {
                if (Constants.restart) {
                    LogUtil.d(Constants.TAG, "startGameActivity CRACK_UNITY_ACTIVITY_PACKAGE_NAME");
                    ac = "com.ym.crackgame.UnityPlayerActivity";
                } else {
                    LogUtil.d(Constants.TAG, "startGameActivity HEALTH_CLASS");
                    ac = getString(r);
                    Constants.restart = true;
                }
                if (Constants.variantName.contains("ym_cy_hwad")) {
                    ac = "com.ym.crackgame.UnityPlayerActivity";
                }
            }
            // If the class cannot be loaded, the exception is caught and printed, and the splash
            // stays open without finishing.
            Class<?> c = Class.forName(ac);
            Intent intent = new Intent(this, c);
            startActivity(intent);
            // finish removes the splash, so Back from the game does not return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化联运sdk
     */
    private void initLianyunSDK(Context context, String variantName, String ydk) {
        LianyunSDKManager.getInstance().initLianyunSDK(context, variantName, ydk);
    }

    @Override
    protected void onRestart() {
        LogUtil.d(Constants.TAG, "onRestart");
        // A non-null handler means the splash was left before navigating. On return, the rest of
        // the ad is skipped and the game starts.
        if (waitHandler != null) {
            naFrameLayout.setVisibility(View.INVISIBLE);
            startGameActivity();
        }
        super.onRestart();
    }
}
