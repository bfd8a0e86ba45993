/*
 * Fetches the ad configuration for an applet through SmallProgramMain and turns the returned
 * nested string maps into FusionData entries keyed by their "keyName". It then hands the result to
 * the listener and saves it as user row 1. Control runs through the anonymous SmallProgramView
 * callbacks. onPositioning forwards codes, addSmallProgram runs dataProcessing and reports
 * success, and requestFailed may retry once with applet id "CMY". dataMap, isRequestFailed and
 * hasCallback are instance state shared across calls. As a result, one ModelImpl reports success
 * at most once, and its map is never cleared.
 */
package com.xm.newcmysdk.model

import android.content.Context

import com.xm.newcmysdk.bean.FusionData
import com.xm.newcmysdk.database.AppDatabase
import com.xm.newcmysdk.database.User
import com.xm.newcmysdk.utils.JsonUtils
import com.xm.smallprograminterface.SmallProgramMain
import com.xm.smallprograminterface.view.SmallProgramView

import com.ym.sdk.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ModelImpl : FusionDataModel {
    /**
     * Filled by dataProcessing and passed to the listener by reference. Entries sharing a keyName
     * overwrite each other.
     */
    private val dataMap = HashMap<String, FusionData>()
    /**
     * Starts true and is cleared on the first retry, which limits the "CMY" fallback to one
     * attempt per instance.
     */
    private var isRequestFailed = true

    /**
     * Volatile so that a write made by one callback thread is seen by the others. Once it is set,
     * every later addSmallProgram call is ignored.
     */
    @Volatile
    private var hasCallback = false
    override fun loadFusionData(
        context: Context,
        appletId: String,
        onLoadFusionDataListener: OnLoadFusionDataListener
    ) {
        val applicationContext = context.applicationContext
        val userDao = AppDatabase.getDatabase(applicationContext).userDao()
        SmallProgramMain.getInstance()
            .init(context, appletId, false, object : SmallProgramView() {
                override fun onPositioning(ip: String?) {
                    // A null code is ignored, and "403" returns before the listener hears of it.
                    // Any other code, "404" included, is forwarded first.
                    val code = ip ?: return

                    if ("403" == code) return
                    onLoadFusionDataListener.onPositioning(code)

                    // For "404", a row with id 1 holding only the code as ydk is written on an IO
                    // coroutine. params is not set here, and REPLACE overwrites any earlier row 1.
                    if ("404" == code) {
                        GlobalScope.launch(Dispatchers.IO) {
                            val user = User()
                            user.id = 1L
                            user.ydk = code
                            userDao.insertUser(user)
                            LogUtil.e(
                                "cmydata",
                                "404 insertUser ok :${userDao.loadAllUsers()}"
                            )
                        }
                    }
                }

                override fun addSmallProgram(
                    adData: HashMap<Int, HashMap<String, String>>?,
                    smallProgramId: ArrayList<Int>?,
                    ydk: String
                ) {

                    // The flag is set before any work, so an empty result also uses up the single
                    // delivery.
                    if (hasCallback) return
                    hasCallback = true

                    // With no ad data, the listener still gets onSuccess with dataMap as it
                    // stands, and nothing is saved.
                    if (adData == null || adData.size <= 0) {
                        onLoadFusionDataListener.onSuccess(dataMap)
                        return
                    }
                    dataProcessing(adData)

                    // Serialized before the listener runs, so the saved params reflect dataMap at
                    // this moment even if the shared map changes later.
                    val serialize = JsonUtils.serialize(dataMap)
                    onLoadFusionDataListener.onSuccess(dataMap)
                    GlobalScope.launch(Dispatchers.IO) {
                        //保存
                        val user = User()
                        // This is the same id 1 as the "404" path and the DAO's id=1 queries, so
                        // this row replaces whichever was written before.
                        user.id = 1L
                        user.ydk = ydk
                        user.params = serialize
                        userDao.insertUser(user)

                        LogUtil.e(
                            "cmydata",
                            "insertUser ok :${userDao.loadAllUsers()}"
                        )
                    }
                }

                //请求数据失败
                override fun requestFailed(msg: String?) {
                    super.requestFailed(msg)
                    // When the message contains this marker text, the first failure reruns the
                    // whole load with applet id "CMY". Any later failure, or any other message,
                    // goes to the listener with code -1.
                    if (msg!!.contains("缺少对应ID") && isRequestFailed) {
                        isRequestFailed = false
                        loadFusionData(context, "CMY", onLoadFusionDataListener)
                    } else {
                        onLoadFusionDataListener.requestFailed(-1, msg)
                    }
                }
            })
    }

    /**
     * Branches run in the order xtad, ps, Native, user data, so a map matching several branches
     * leaves the last one's FusionData under its keyName. Example:
     * {"keyName":"bannerNative","Ads":"a,b","v":"1","a":"9"} first stores adSource [a, b], then is
     * replaced by FusionData([9], [1]).
     */
    private fun dataProcessing(adData: HashMap<Int, HashMap<String, String>>) {
        // Only the first map whose keyName is exactly "ps" is stored. HashMap iteration order
        // decides which one that is when several exist.
        var isPs = true

        // Gathers cp, log, loop, UNLOCK and reg from every map. A later map's value for the same
        // field replaces an earlier one.
        val cpData = FusionData(
            listOfNotNull(),
            listOfNotNull()
        )
        adData.values.forEach { map ->
            if (map.containsKey("keyName") && map["keyName"]?.startsWith("xtad") == true) {
                val xtadData = FusionData(
                    listOfNotNull(),
                    listOfNotNull()
                )
                if (map.containsKey("img")) {
                    xtadData.xtAdData.img = map["img"]
                }
                if (map.containsKey("url")) {
                    xtadData.xtAdData.url = map["url"]
                }
                val keyName = map["keyName"]!!

                dataMap[keyName] = xtadData
            }
            if (isPs && map.containsKey("keyName")) {
                if (map["keyName"] == "ps") {
                    val psData = FusionData(
                        listOfNotNull(),
                        listOfNotNull()
                    )
                    if (map.containsKey("ac")) {
                        psData.ac = map["ac"].toString()
                    }
                    if (map.containsKey("adsum")) {
                        psData.adsum = map["adsum"].toString()
                    }
                    if (map.containsKey("adlimit")) {
                        psData.adLimit = map["adlimit"].toString()
                    }
                    if (map.containsKey("largeAd_point")) {
                        psData.largeAdPoint = map["largeAd_point"].toString()
                    }
                    if (map.containsKey("largeAd_loop")) {
                        psData.largeAdLoop = map["largeAd_loop"].toString()
                    }
                    val keyName = map["keyName"]!!

                    dataMap[keyName] = psData
                    isPs = false
                }
            }
            //Fusion
            val fusionData = FusionData(
                listOfNotNull(),
                listOfNotNull()
            )
            if (map.containsKey("keyName") && map["keyName"]?.contains("Native") == true) {
                if (map.containsKey("Ads")) {
                    // Comma lists become string lists. For example, "a,b" gives [a, b], and a
                    // value without commas gives a one-element list.
                    fusionData.adSource = map["Ads"]!!.split(",")
                }
                if (map.containsKey("PosId")) {
                    fusionData.parameters = map["PosId"]!!.split(",")
                }
                if (map.containsKey("Mode")) {
                    fusionData.advertisingModel = map["Mode"]!!
                }
                if (map.containsKey("vx")) {
                    fusionData.vx = map["vx"] ?: ""
                }
                if (map.containsKey("ksx")) {
                    fusionData.ksx = map["ksx"] ?: ""
                }
                if (map.containsKey("xmx")) {
                    fusionData.xmx = map["xmx"] ?: ""
                }
                if (map.containsKey("cx")) {
                    fusionData.cx = map["cx"] ?: ""
                }
                if (map.containsKey("limits")) {
                    fusionData.limits = map["limits"] ?: ""
                }
                if (map.containsKey("loopad")) {
                    fusionData.loopAd = map["loopad"] ?: ""
                }
                val keyName = map["keyName"]!!

                dataMap[keyName] = fusionData
            }
            //CP
            if (map.containsKey("cp")) {
                cpData.cp = map["cp"].toString()
            }
            if (map.containsKey("log")) {
                cpData.log = map["log"].toString()
            }
            if (map.containsKey("loop")) {
                cpData.loop = map["loop"].toString()
            }
            if (map.containsKey("UNLOCK")) {
                cpData.unlock = map["UNLOCK"].toString()
            }
            if (map.containsKey("reg")) {
                cpData.reg = map["reg"].toString()
            }

            //用户数据处理
            val adTypes = map["v"]?.split(",")
            adTypes?.let {
                // A map carrying "v" must also carry "a". For example, v="1,2" and a="x,y" give
                // FusionData([x, y], [1, 2]).
                val adIds = map["a"]!!.split(",")
                val fd = FusionData(adIds, it)
                if (map.containsKey("parameters")) {
                    fd.parameters = map["parameters"]!!.split(",")
                }
                if (map.containsKey("c")) {
                    fd.naId = map["c"]
                }
                if (map.containsKey("y")) {
                    fd.gdtId = map["y"]
                }
                if (map.containsKey("m")) {
                    fd.hlId = map["m"]
                }
                if (map.containsKey("ks")) {
                    fd.ksId = map["ks"]
                }
                if (map.containsKey("sm")) {
                    fd.smId = map["sm"]
                }
                if (map.containsKey("vivo")) {
                    fd.vivoId = map["vivo"]
                }
                if (map.containsKey("xm")) {
                    fd.xiaomiId = map["xm"]
                }
                if (map.containsKey("o")) {
                    fd.oppoId = map["o"]
                }

                if (map.containsKey("p")) {
                    fd.proportionalModeParameters = map["p"]!!.split(",")
                }
                if (map.containsKey("vx")) {
                    fd.vx = map["vx"] ?: ""
                }

                if (map.containsKey("ksx")) {
                    fd.ksx = map["ksx"] ?: ""
                }

                if (map.containsKey("xmx")) {
                    fd.xmx = map["xmx"] ?: ""
                }

                if (map.containsKey("cx")) {
                    fd.cx = map["cx"] ?: ""
                }

                if (map.containsKey("limits")) {
                    fd.limits = map["limits"] ?: ""
                }

                // Without a keyName, the FusionData built above is dropped.
                if (map.containsKey("keyName")) {
                    val keyName = map["keyName"]!!
                    dataMap[keyName] = fd
                }
            }
        }
        // Written after the loop, so the shared cp entry replaces anything a branch stored under
        // the key "cp".
        dataMap["cp"] = cpData
    }
}
