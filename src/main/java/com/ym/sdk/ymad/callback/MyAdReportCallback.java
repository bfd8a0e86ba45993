/*
 * Receives ad statistics and ad events from the CMY control library and fans them out.
 * adStatistics counts ad shows in shared preferences and sends activation messages to platform
 * SDKs, once on the first qualifying native show and once when the count equals CMY's ad sum. It
 * then forwards every statistic to YMSDK and to registered IReport listeners, and in channel 99 it
 * may show a reward video after a native ad closes. adEvent maps four event names to YMSDK result
 * codes.
 */
package com.ym.sdk.ymad.callback;

import android.content.Context;

import com.xm.cmycontrol.callback.AdReportCallBack;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class MyAdReportCallback implements AdReportCallBack {
    /**
     * Static and shared by all callers; it is a plain ArrayList with no synchronization around
     * registration or iteration.
     */
    private static List<IReport> reporters = new ArrayList<>();
    /**
     * Kept only in memory, so the first-show activation is sent at most once per process and again
     * after a restart.
     */
    private volatile boolean firstNativeShow = false;
    private static MyAdReportCallback callback = new MyAdReportCallback();

    /**
     * Mirrors the persisted count and is reloaded from preferences before each increment, so the
     * stored value is the source of truth.
     */
    private volatile int nativeShowTimes;

    private MyAdReportCallback(){
        // do nothing
    }

    public static MyAdReportCallback getInstance(){
        return callback;
    }

    @Override
    public void adStatistics(String businessType, String keyName, String kpID, String originalID) {
        // originalID and keyName are dereferenced directly, so a null in either throws before
        // anything is reported.
        if(!originalID.contains("banner"))
            LogUtil.d(Constants.TAG, "businessType: " + businessType + ", keyName: " + keyName + ", appId: " + kpID + ", originalID: " + originalID);
        //在首次展示信息流以后触发数据回传
        if (!firstNativeShow && (keyName.equals("onshow") && (originalID.startsWith("native")) && (!AppUtil.judgeContainsStr(originalID)))){
            LogUtil.d(Constants.TAG, "首次展示模板原生以触发激活上报");
            firstNativeShow = true;
            YMSDK.getInstance().sendUserMessage("ViVoSDK", "ACTIVATION_NATIVE_SHOW");
            YMSDK.getInstance().sendUserMessage("OPPOSDK", "ACTIVATION_NATIVE_SHOW");
            YMSDK.getInstance().sendUserMessage("XiaoMiSDK", "ACTIVATION_NATIVE_SHOW");
        }
        //如果是在华为机上需要上报数据的
        if (YMSDK.mainappref.getPackageName().endsWith("huawei") && keyName.equals("onshow")){
            nativeShowTimes = YMSDK.mainappref.getSharedPreferences("VIVOSDK_SharedPreferences", Context.MODE_PRIVATE).getInt("ACTIVATION_AD_SHOW", 0);
            nativeShowTimes++;
            YMSDK.mainappref.getSharedPreferences("VIVOSDK_SharedPreferences", Context.MODE_PRIVATE).edit().putInt("ACTIVATION_AD_SHOW", nativeShowTimes).apply();
            LogUtil.d(Constants.TAG, "huawei ad show times: " + nativeShowTimes + ", adSum: " + CMY.getInstance().getAdSum());
            //如果已达到要求广告次数，调用华为消息上报
            if (nativeShowTimes == Integer.parseInt(CMY.getInstance().getAdSum())) {
                YMSDK.getInstance().sendUserMessage("HWMobileSDK", "ACTIVATION_AD_SHOW");
            }
        } else {
            //统计信息流按次激活
            if (keyName.equals("onshow") && originalID.contains("native")) {
                // Uses the same preference key as the Huawei branch, so both paths share one
                // counter.
                nativeShowTimes = YMSDK.mainappref.getSharedPreferences("VIVOSDK_SharedPreferences", Context.MODE_PRIVATE).getInt("ACTIVATION_AD_SHOW", 0);
                nativeShowTimes++;
                YMSDK.mainappref.getSharedPreferences("VIVOSDK_SharedPreferences", Context.MODE_PRIVATE).edit().putInt("ACTIVATION_AD_SHOW", nativeShowTimes).apply();
                LogUtil.d(Constants.TAG, "信息流展示次数: " + nativeShowTimes+","+CMY.getInstance().getAdSum());
                if (nativeShowTimes == Integer.parseInt(CMY.getInstance().getAdSum())) {
                    YMSDK.getInstance().sendUserMessage("ViVoSDK", "ACTIVATION_AD_SHOW");
                    YMSDK.getInstance().sendUserMessage("OPPOSDK", "ACTIVATION_AD_SHOW");
                    YMSDK.getInstance().sendUserMessage("XiaoMiSDK", "ACTIVATION_AD_SHOW");
                    YMSDK.getInstance().sendUserMessage("HWMobileSDK", "ACTIVATION_AD_SHOW");
                }
            }
        }

        // Runs for every statistic, whatever the activation branches above did.
        YMSDK.getInstance().reportEvent(businessType, keyName, kpID, originalID);
        if (!reporters.isEmpty()) {
            for (IReport reporter : reporters) {
                reporter.event(businessType, keyName, kpID, originalID);
            }
        }

        // 99通道中关闭信息流后按概率展示激励视频
        if ("99".equals(YMSDK.ydk) && keyName.contains("closed") && originalID.contains("native_xm")) {
            // Math.random returns a value in [0,1), so a result of 0.2 or less gives about a
            // one-in-five chance.
            double rate = Math.random();
            if (rate <= 0.2) {
                CMY.getInstance().showRewardVideo(YMSDK.getInstance().getTopActivity(), "onNativeClose");
            }
        }
    }

    /**
     * Duplicates by equals are ignored, so unregisterReporter's single remove fully detaches a
     * listener.
     */
    public static void registerReporter(IReport reporter){
        if(!reporters.contains(reporter)) reporters.add(reporter);
    }

    public static void unregisterReporter(IReport reporter){
        reporters.remove(reporter);
    }

    @Override
    public void adEvent(String event, String data, String extra) {
        // Unlisted event names are ignored, and a null event throws from the string switch.
        switch (event) {
            case "onshow":
                YMSDK.getInstance().onResult(17, data, extra);
                break;
            case "closed":
                YMSDK.getInstance().onResult(18, data, extra);
                break;
            case "RR":
                YMSDK.getInstance().onResult(19, data, extra);
                break;
            case "reward":
                YMSDK.getInstance().onResult(20, data, extra);
                break;
        }
    }
}
