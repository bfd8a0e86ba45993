// Stand-in for the Xiaomi channel SDK's user plugin (login, pay): it logs what it receives.
package com.ym.sdk.xiaomi;

import android.util.Log;

import com.ym.sdk.base.IUser;

public class XiaoMiSDKUser implements IUser {
    @Override
    public void receiveMessage(String msg) {
        Log.d("XiaoMiSDK", "receiveMessage: " + msg);
    }
}
