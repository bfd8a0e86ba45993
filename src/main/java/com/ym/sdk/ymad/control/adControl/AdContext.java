/*
 * Chooses one AdControl strategy from a channel code (ydk) and a key name, then delegates all ad
 * initialization and display to it. changeAdControl must run before init, initRewardVideoAd,
 * initNativeAd, showAd or showSplashAd, because those call adControl with no null check. Only its
 * first call selects, and later calls return at once. setAdControl can still replace the choice
 * directly.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

public class AdContext {
    private AdControl adControl;
    /**
     * Latch set before selection, so later changeAdControl calls are ignored even with different
     * arguments.
     */
    private boolean isChoose;

    private AdContext() {
    }

    private static final AdContext instance = new AdContext();

    public static AdContext getInstance() {
        return instance;
    }

    public void changeAdControl(String ydk, String keyName) {
        if (isChoose) return;
        isChoose = true;
        // Keys are tested in this order and the first match wins, so a key containing both
        // "ym_oppoad" and "xmad" gets an OPPO control. Only "ym_cy_233ad" must match exactly.
        if (keyName.contains("ym_oppoad")) {
            // A null ydk throws from the string switch, and the latch stays set.
            switch (ydk) {
                case "99":
                    setAdControl(new OPPOAdControl.OPPO99AdControl());
                    break;
                case "103":
                    setAdControl(new OPPOAdControl.OPPO103AdControl());
                    break;
                default:
                    setAdControl(new OPPOAdControl.OPPO404Control());
                    break;
            }
        } else if (keyName.contains("ym_vivoad")) {
            // VIVO keys ignore ydk entirely.
            setAdControl(new VIVOAdControl.VIVO99AdControl());
        } else if (keyName.equals("ym_cy_233ad")) {
            switch (ydk) {
                case "99":
                    setAdControl(new EssAdControl.Ess99AdControl());
                    break;
                case "103":
                    setAdControl(new EssAdControl.Ess103AdControl());
                    break;
                default:
                    setAdControl(new NoAdControl());
                    break;
            }
        } else if (keyName.contains("ym_cy_ksad") || keyName.contains("xiaowo")) {
            // Here only "404" disables ads, and any other code, including unknown ones, gets the
            // 99 mix control.
            switch (ydk) {
                case "404":
                    setAdControl(new NoAdControl());
                    break;
                default:
                    setAdControl(new OVMixAdControl.OVMix99AdControl());
                    break;
            }
        } else if (keyName.contains("ym_cy_dyad") || keyName.contains("ym_cy_hwad")) {
            switch (ydk) {
                case "99":
                    setAdControl(new DyHwMixAdControl.AdControl99());
                    break;
                case "103":
                    setAdControl(new DyHwMixAdControl.AdControl103());
                    break;
                default:
                    setAdControl(new NoAdControl());
                    break;
            }
        } else if (keyName.contains("xmad")) {
            switch (ydk) {
                case "99":
                    setAdControl(new XiaomiAdControl.Xiaomi99AdControl());
                    break;
                case "103":
                    setAdControl(new XiaomiAdControl.XiaoMi103AdControl());
                    break;
                default:
                    setAdControl(new XiaomiAdControl.Xiaomi404AdControl());
                    break;
            }
        } else if (keyName.contains("ym_hwad")) {//华为服务端的广告 只有ydk 99
            // Every ydk value yields the 99 Huawei control.
            switch (ydk) {
                case "99":
                default:
                    setAdControl(new HuaweiAdControl.Huawei99AdControl());
                    break;
            }
        } else {
            // Fallback for unmatched keys: only "99" gets ads, and every other code gets
            // NoAdControl.
            switch (ydk) {
                case "99":
                    setAdControl(new OVMixAdControl.OVMix99AdControl());
                    break;
                default:
                    setAdControl(new NoAdControl());
                    break;
            }
        }

        LogUtil.d(Constants.TAG, "choose ydk = " + ydk + ", ad: " + this.adControl);
    }

    /**
     * Bypasses the isChoose latch, so it can swap the control after selection.
     */
    public void setAdControl(AdControl adControl) {
        this.adControl = adControl;
    }

    public void init(Activity activity) {
        adControl.initAd(activity);
    }

    public void initRewardVideoAd(Activity activity) {
        adControl.initRewardVideoAd(activity);
    }

    public void initNativeAd(Activity activity) {
        adControl.initNativeAd(activity);
    }

    public void showAd(Activity activity, String keyName, String originalKey) {
        adControl.showAd(activity, keyName, originalKey);
    }

    public void showSplashAd(Activity activity, FrameLayout placeholder, SplashCallBack callBack) {
        adControl.showSplashAd(activity, placeholder, callBack);
    }

}
