// Stand-in for the CMY ad library's splash callback (see CMYSDK).
package com.xm.cmycontrol.callback;

public interface SplashCallBack {
    void onAdShow();

    void onAdFailed();

    void onAdClose();
}
