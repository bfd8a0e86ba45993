/*
 * Receives the ydk that CMYContext.loadCMY settles on: "404", a loaded value, or empty on failure.
 */
package com.ym.sdk.ymad.callback;

public interface MyAdSchemeCallBack {
    void onPositioningCallBack(String ydk);
}
