/*
 * Sets a shared static flag when a close-dialogs broadcast carries the reason homekey; nothing in
 * this class resets it.
 */
package com.ym.sdk.ymad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DesktopReceiver extends BroadcastReceiver {
    public static boolean onTheDesktop;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(intent.getStringExtra("reason"))) {
            onTheDesktop = true;
        }
    }
}
