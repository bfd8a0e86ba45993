/*
 * Covers app-level behaviour around the game activity. A home-key broadcast sets DesktopReceiver's
 * flag, and bringing the game back clears it and starts SplashActivity again with restart set. A
 * stored call flag sends the user to the home screen when the game starts. The playing state and
 * the Unity stop flag follow the game's lifecycle.
 */
package com.ym.sdk.ymad;

import static com.ym.sdk.TestApp.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.SplashActivity;
import com.ym.sdk.TestApp;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void backFromTheHomeScreenShowsTheSplashAgain() {
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Android sends ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey when the home key is
        // pressed. Idling the main looper delivers it to DesktopReceiver.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DesktopReceiver.onTheDesktop);
        // Restarting the game clears onTheDesktop at once. The new splash is looked for only after
        // 500 ms of main-looper time has run.
        game.pause().stop().restart().start();
        assertFalse(DesktopReceiver.onTheDesktop);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent splash = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("restart", false));

        // Pausing a SplashActivity clears the flag as well.
        DesktopReceiver.onTheDesktop = true;
        Robolectric.buildActivity(SplashActivity.class).setup().pause();
        assertFalse(DesktopReceiver.onTheDesktop);
    }

    @Test
    public void callUpPlayingStateAndGameStartStop() {
        // With the call flag stored, starting the game does three things: it clears the flag,
        // launches a home-screen intent, and asks NBSDK to go back home, which is dropped because
        // NBSDK is not loaded. isUnityStop is false after the start.
        AppUtil.setIsCall(app, true);
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).create().start();
        assertFalse(AppUtil.getIsCall(app) || Constants.isUnityStop);
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(has("NBSDK is not loaded, drop goBackHome"));
        // CMYSDK logs onStart with the activity's class name, so this line shows that the game's
        // start was passed on to it.
        assertTrue(has("onStart com.qiyimao.UnityPlayerActivity"));

        // With playingState set, resuming the game leads within 2 s of looper time to result 11
        // with empty data and clears playingState.
        Constants.playingState = true;
        game.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("11,"), TestApp.results(""));
        assertFalse(Constants.playingState);

        // Stopping the game sets isUnityStop and passes onStop on to CMYSDK.
        game.pause().stop();
        assertTrue(Constants.isUnityStop && has("onStop com.qiyimao.UnityPlayerActivity"));
    }
}
