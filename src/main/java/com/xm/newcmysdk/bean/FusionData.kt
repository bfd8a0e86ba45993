/*
 * Plain holder for one ad configuration entry: two constructor lists, then mutable properties that
 * start empty (empty string, empty list or null) and are filled in after construction.
 */
package com.xm.newcmysdk.bean

class FusionData(val adIds: List<String>, val adTypes: List<String>) {
    var xtAdData = XtAdData()
    var ac = ""
    var adsum = ""
    var adLimit = ""
    var largeAdPoint = ""
    var largeAdLoop = ""
    var cp = ""
    var log = ""
    var loop = ""
    var unlock = ""
    var reg = ""
    var adSource: List<String> = listOf()
    var parameters: List<String> = listOf()
    var advertisingModel = ""
    var vx = ""
    var ksx = ""
    var xmx = ""
    var cx = ""
    var limits = ""
    var loopAd = ""
    /**
     * Unlike the string fields above, these ids default to null, so an unset id differs from an
     * empty value.
     */
    var naId: String? = null
    var gdtId: String? = null
    var hlId: String? = null
    var ksId: String? = null
    var smId: String? = null
    var vivoId: String? = null
    var xiaomiId: String? = null
    var oppoId: String? = null
    var proportionalModeParameters: List<String> = listOf()

    class XtAdData {
        var img: String? = null
        var url: String? = null
    }
}
