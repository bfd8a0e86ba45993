/*
 * A fixed tag, splash spot and variant name, plus three mutable static flags shared across the ad
 * code.
 */
package com.ym.sdk.ymad.utils;

public class Constants {
    public static final String TAG = "ymad";
    public static final String SPLASH_AD_SPOT = "splash";
    public static final String variantName = "ym_xmad";

    public static boolean restart;
    public static boolean isUnityStop;
    public static boolean playingState;
}
