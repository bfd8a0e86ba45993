// Stand-in for the CMY ad library, whose ad networks are not in this build: it draws nothing;
// a spot fills when its fusion data holds an id, and the shows are reported as the library would.
package com.xm.cmycontrol

import android.app.Activity
import android.app.Application
import android.util.Log
import android.widget.FrameLayout
import com.xm.cmycontrol.callback.AdReportCallBack
import com.xm.cmycontrol.callback.SplashCallBack
import com.xm.newcmysdk.bean.FusionData

object CMYSDK {
    private const val TAG = "CMYSDK"
    private var fusionData: Map<String, FusionData> = emptyMap()
    private var reportCallBack: AdReportCallBack? = null

    val log: String
        get() = fusionData["cp"]?.log ?: ""

    val adSum: String
        get() = fusionData["ps"]?.adsum ?: "0"

    fun setFusionData(map: Map<String, FusionData>) {
        fusionData = map
    }

    fun init(application: Application, callBack: AdReportCallBack) {
        reportCallBack = callBack
    }

    fun loadAd(activity: Activity?, type: String) {
        Log.d(TAG, "loadAd $type")
    }

    fun showAd(activity: Activity?, keyName: String, originalKey: String) {
        if (report(keyName, originalKey, "onshow")) report(keyName, originalKey, "closed")
    }

    fun showSplash(activity: Activity, keyName: String, container: FrameLayout, callBack: SplashCallBack) {
        if (report(keyName, keyName, "onshow")) {
            callBack.onAdShow()
            report(keyName, keyName, "closed")
            callBack.onAdClose()
        } else {
            callBack.onAdFailed()
        }
    }

    @JvmStatic
    fun onStart(activity: Activity) {
        Log.d(TAG, "onStart ${activity.localClassName}")
    }

    @JvmStatic
    fun onStop(activity: Activity) {
        Log.d(TAG, "onStop ${activity.localClassName}")
    }

    private fun report(keyName: String, originalKey: String, event: String): Boolean {
        val data = fusionData[keyName]
        val id = data?.adIds?.firstOrNull() ?: data?.parameters?.firstOrNull()
        val name = if (id == null) "RR" else event
        reportCallBack?.adStatistics("CMY", name, id ?: "", originalKey)
        reportCallBack?.adEvent(name, keyName, originalKey)
        return id != null
    }
}
