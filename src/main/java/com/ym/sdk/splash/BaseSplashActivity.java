/*
 * Splash base Activity. onCreate runs requestPermissionBefore and then showSplash, and subclasses
 * call requestPermissions to ask for phone-state access. Both paths end by reporting whether the
 * permission is held and then calling requestPermissionAfter, so that pair runs once per request.
 */
package com.ym.sdk.splash;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public abstract class BaseSplashActivity extends Activity {
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissionBefore();
        showSplash();
    }

    public abstract void requestPermissionBefore();

    public abstract void requestPermissionAfter();

    public abstract void requestPermissionResultCallback(boolean isGranted);

    public abstract void showSplash();

    public void requestPermissions() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            requestPermissionResultCallback(true);
            requestPermissionAfter();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, which occurs when the request is interrupted, counts as denied;
        // the request code is not checked, so any permission result triggers this pair.
        requestPermissionResultCallback(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        requestPermissionAfter();
    }
}
