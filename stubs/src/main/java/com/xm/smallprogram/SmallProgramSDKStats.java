// Stand-in for the small-program SDK's stats plugin: it logs the events it receives.
package com.xm.smallprogram;

import android.util.Log;

import com.ym.sdk.base.IStats;

public class SmallProgramSDKStats implements IStats {
    @Override
    public void reportEvent(String p1, String p2, String... p3) {
        Log.d("SmallProgramSDK", "reportEvent: " + p1 + ", " + p2 + ", " + String.join(", ", p3));
    }
}
