/*
 * Static helpers around a private preferences file named ymad, which stores ydk and an isCall
 * flag, plus a jump to the home screen and a substring check.
 */
package com.ym.sdk.ymad.utils;

import static com.xm.newcmysdk.utils.ConstantsKt.XT_AD;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ym.sdk.YMSDK;

public class AppUtil {
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ymad", Context.MODE_PRIVATE);
    }

    public static void setYdk(Context context, String ydk) {
        // apply writes to disk asynchronously, but a following getYdk sees the new value at once.
        getPreferences(context).edit().putString("ydk", ydk).apply();
    }

    public static String getYdk(Context context) {
        return getPreferences(context).getString("ydk", "");
    }

    public static boolean getIsCall(Context context) {
        return getPreferences(context).getBoolean("isCall", false);
    }

    public static void setIsCall(Context context, boolean isCall) {
        getPreferences(context).edit().putBoolean("isCall", isCall).apply();
    }

    public static void gotBackHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is required because the start comes from the Application context, not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YMSDK.mainappref.startActivity(intent);
    }

    public static boolean judgeContainsStr(String id) {
        return id.contains(XT_AD);
    }
}
