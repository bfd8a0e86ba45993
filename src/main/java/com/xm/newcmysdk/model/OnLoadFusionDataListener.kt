/*
 * Reports a fusion-data load as a positioning value, a keyed result map or a failure.
 */
package com.xm.newcmysdk.model

import com.xm.newcmysdk.bean.FusionData

interface OnLoadFusionDataListener {
    fun onPositioning(ydk: String)

    fun onSuccess(map: HashMap<String, FusionData>)

    fun requestFailed(code: Int, msg: String)
}
