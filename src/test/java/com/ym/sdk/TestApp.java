/*
 * Shared helpers for the Robolectric tests. They read the log lines ShadowLog captured during the
 * current test, pick out the game results logged as UnitySendMessage YMSDK.onResult, and clear
 * AdContext's ad choice by reflection. They also prepare in-game ads by writing fusion data,
 * loading it, starting the ad plugin and choosing the ad control.
 */
package com.ym.sdk;

import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.control.cmyControl.CMYContext;
import com.ym.sdk.ymad.utils.Constants;

import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

public class TestApp {
    public static List<String> messages() {
        return ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.toList());
    }

    public static boolean has(String text) {
        return messages().stream().anyMatch(msg -> msg.contains(text));
    }

    /**
     * Keeps result lines containing part and strips the prefix, so "UnitySendMessage
     * YMSDK.onResult: 17,a,b" becomes "17,a,b". An empty part keeps every result.
     */
    public static List<String> results(String part) {
        String result = "UnitySendMessage YMSDK.onResult: ";
        return messages().stream().filter(msg -> msg.startsWith(result) && msg.contains(part))
                .map(msg -> msg.substring(result.length())).collect(Collectors.toList());
    }

    /**
     * Writes false to isChoose on the AdContext singleton so that the ad control can be chosen
     * again.
     */
    public static void resetAdChoice() throws Exception {
        Field isChoose = AdContext.class.getDeclaredField("isChoose");
        isChoose.setAccessible(true);
        isChoose.set(AdContext.getInstance(), false);
    }

    // What the splash and the game do before in-game ads: fusion data, the ad library's start, the ad choice.
    public static void startAds(File folder, String ydk, String ads) throws Exception {
        // The file is named ads.json to match the applet id given to changeCMYContext below. The
        // ads argument is pasted in as raw array items, so callers pass comma-separated JSON
        // objects.
        Files.writeString(new File(folder, "ads.json").toPath(), "{\"ydk\": \"" + ydk + "\", \"ads\": [" + ads + "]}");
        System.setProperty("smallprogram.dir", folder.getPath());
        CMYContext.getInstance().changeCMYContext("ads");
        // The callback stores the loaded ydk code in YMSDK.ydk, which the last line reads to
        // choose the ad control. So loading must come first.
        CMYContext.getInstance().loadCMY(YMSDK.mainappref, false, code -> YMSDK.ydk = code);
        YMSDK.getInstance().sendAppMessage("AdAppSdk", "start");
        resetAdChoice();
        AdContext.getInstance().changeAdControl(YMSDK.ydk, Constants.variantName);
    }
}
