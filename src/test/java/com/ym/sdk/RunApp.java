/*
 * Starts the app the way a launcher would, but asserts nothing: it builds SplashActivity with the
 * package's launch intent and, if the splash asked for permissions, grants them and reports them
 * granted. It then prints every captured log line and which activity the splash started, if any.
 */
package com.ym.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// The start: plays the phone's part only (launcher, permission dialog, clock).
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Advances the paused main looper's clock by 7 s, so work posted with delays up to that
        // long runs before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
        Intent started = shadowOf(splash).getNextStartedActivity();
        System.out.println("started: " + (started == null ? "nothing" : started.getComponent().getClassName()));
    }
}
