/*
 * Settles the ydk value through a callback. A blacklisted app gets "404" at once; otherwise
 * ModelImpl loads fusion data for the stored applet id. A successful load hands the map to CMYSDK,
 * a positioning result passes its value through, and a failure is logged and reported as an empty
 * string.
 */
package com.ym.sdk.ymad.control.cmyControl;

import android.content.Context;

import com.xm.cmycontrol.CMYSDK;
import com.xm.newcmysdk.bean.FusionData;
import com.xm.newcmysdk.model.ModelImpl;
import com.xm.newcmysdk.model.OnLoadFusionDataListener;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.callback.MyAdSchemeCallBack;
import com.ym.sdk.ymad.utils.Constants;

import java.util.HashMap;

public class CMYContext {
    private static final CMYContext instance = new CMYContext();
    private String appletId;

    private CMYContext() {
    }

    public static CMYContext getInstance() {
        return instance;
    }

    /**
     * Must run before loadCMY, or the load gets a null applet id.
     */
    public void changeCMYContext(String variantName) {
        appletId = variantName;
    }

    public void loadCMY(Context context, boolean isBlack, MyAdSchemeCallBack callBack) {
        if (isBlack) {
            callBack.onPositioningCallBack("404");
            return;
        }
        new ModelImpl().loadFusionData(context, appletId, new OnLoadFusionDataListener() {
            @Override
            public void onPositioning(String ydk) {
                callBack.onPositioningCallBack(ydk);
            }

            @Override
            public void onSuccess(HashMap<String, FusionData> map) {
                // onSuccess itself does not call the scheme callback.
                CMYSDK.INSTANCE.setFusionData(map);
            }

            @Override
            public void requestFailed(int code, String msg) {
                LogUtil.e(Constants.TAG, "loadCMY requestFailed " + code + ": " + msg);
                callBack.onPositioningCallBack("");
            }
        });
    }
}
