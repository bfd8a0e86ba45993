/*
 * IApp plugin that, on proxy create, watches close-system-dialogs broadcasts through
 * DesktopReceiver and passes creation and messages on to AdApplication.
 */
package com.ym.sdk.ymad;

import android.content.Intent;
import android.content.IntentFilter;

import com.ym.sdk.YMSDK;
import com.ym.sdk.base.IApp;

public class AdAppSdkApp implements IApp {
    @Override
    public void onProxyCreate() {
        // Needs YMSDK.init to have set mainappref, which it does before calling onProxyCreate.
        YMSDK.mainappref.registerReceiver(new DesktopReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        AdApplication.getInstance().onProxyCreate();
    }

    @Override
    public void receiveMessage(String msg) {
        AdApplication.getInstance().receiveMessage(msg);
    }
}
