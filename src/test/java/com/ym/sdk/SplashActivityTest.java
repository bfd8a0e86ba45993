/*
 * Drives SplashActivity under Robolectric with fusion data written to a temporary folder. It
 * checks the splash layout, the channel message, the splash results sent to the game, the start of
 * UnityPlayerActivity, the black (404) channel, a denied permission, and how the data's log value
 * changes which stats events get through. Each launch clears the ad choice, writes ym_xmad.json
 * when given data, builds the activity and answers its last permission request. The assertions
 * then read the log lines ShadowLog captured.
 */
package com.ym.sdk;

import static com.ym.sdk.TestApp.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.qiyimao.UnityPlayerActivity;
import com.ym.sdk.ymad.CMY;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Records the boolean passed to requestPermissionResultCallback without running
     * SplashActivity's own version. granted stays null until that call.
     */
    public static class Probe extends SplashActivity {
        Boolean granted;

        @Override
        public void requestPermissionResultCallback(boolean isGranted) {
            granted = isGranted;
        }
    }

    private <T extends SplashActivity> T launch(Class<T> type, String data, int answer) throws Exception {
        // Clears AdContext's isChoose flag so that each launch starts with no ad control chosen.
        TestApp.resetAdChoice();
        if (data != null) {
            // The file name matches applet id ym_xmad, which SmallProgramMain reads from the
            // folder in smallprogram.dir. With null data, the property and any earlier file stay
            // as they were.
            System.setProperty("smallprogram.dir", folder.getRoot().getPath());
            Files.writeString(new File(folder.getRoot(), "ym_xmad.json").toPath(), data);
        }
        T splash = Robolectric.buildActivity(type).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Each launch expects the splash to have asked for a permission; a null request would
        // throw here. The single answer value is the result passed back.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        return splash;
    }

    /**
     * Channel 99 data with one cp entry carrying the given log value. The stats test varies it
     * between 0, 1 and 2.
     */
    private SplashActivity launch(String log) throws Exception {
        return launch(SplashActivity.class, "{\"ydk\": \"99\", \"ads\": [{\"cp\": \"1\", \"log\": \"" + log + "\"}]}",
                PackageManager.PERMISSION_GRANTED);
    }

    private void assertGameStarted(SplashActivity splash) {
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchShowsTheSplashAndStartsTheGame() throws Exception {
        // Launches without writing a file, reading the checked-in stubs/smallprogram folder, which
        // is also SmallProgramMain's default.
        System.setProperty("smallprogram.dir", "stubs/smallprogram");
        SplashActivity splash = launch(SplashActivity.class, null, PackageManager.PERMISSION_GRANTED);
        assertNotNull(splash.findViewById(splash.getResources().getIdentifier("na_splash_container", "id", splash.getPackageName())));

        assertTrue(has("receiveMessage: INIT_LIANYUN_SDK:99"));
        // Codes follow MyAdReportCallbackTest: 17 is a show and 18 a close. So the splash was
        // shown and closed, with SplashStart and splash as its data.
        assertEquals(List.of("17,SplashStart,splash", "18,SplashStart,splash"), TestApp.results("SplashStart"));
        assertGameStarted(splash);
        // Both back and home key presses return true, so the splash consumes them.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }

    @Test
    public void noFillBlackAndDeniedPermission() throws Exception {
        // This data has no splash spot, so the only splash result is 19, the no-fill code; the
        // game is started anyway.
        assertGameStarted(launch("2"));
        assertEquals(List.of("19,SplashStart,splash"), TestApp.results("SplashStart"));

        // ydk 404 marks the channel black. The next launch runs with the data file deleted and
        // must still reach the game.
        launch(SplashActivity.class, "{\"ydk\": \"404\", \"ads\": []}", PackageManager.PERMISSION_GRANTED);
        assertTrue(CMY.getInstance().isBlack());
        new File(folder.getRoot(), "ym_xmad.json").delete();
        assertGameStarted(launch(SplashActivity.class, null, PackageManager.PERMISSION_GRANTED));
        // The launch with no file still logs ydk = 404, so the black state outlives the launch
        // that received it. No requestFailed line shows that SmallProgramMain was not asked for
        // data.
        assertEquals(2, TestApp.messages().stream().filter("ydk = 404"::equals).count());
        assertFalse("black asks for no data", has("requestFailed"));

        // A denied answer reaches requestPermissionResultCallback as false, and the game still
        // starts.
        Probe denied = launch(Probe.class, null, PackageManager.PERMISSION_DENIED);
        assertFalse(denied.granted);
        assertGameStarted(denied);
    }

    @Test
    public void statsFilterFollowsTheLogLevel() throws Exception {
        // With log 0 only the CMY RR and oncall events are kept out of the stats log; the CMY
        // onshow and GAME events still appear.
        launch("0");
        YMSDK.getInstance().reportEvent("CMY", "RR", "", "banner");
        YMSDK.getInstance().reportEvent("CMY", "oncall", "ks_1", "ks_native");
        YMSDK.getInstance().reportEvent("CMY", "onshow", "id", "native");
        YMSDK.getInstance().reportEvent("GAME", "level", "1");
        assertFalse(has("reportEvent: CMY, RR") || has("reportEvent: CMY, oncall"));
        assertTrue(has("reportEvent: CMY, onshow") && has("reportEvent: GAME, level"));

        // With log 1 both the GAME level 2 event and the CMY splash onshow event are kept out.
        launch("1");
        YMSDK.getInstance().reportEvent("GAME", "level", "2");
        YMSDK.getInstance().reportEvent("CMY", "onshow", "id", "splash");
        assertFalse(has("reportEvent: GAME, level, 2") || has("reportEvent: CMY, onshow, id, splash"));

        launch("2");
        // ShadowLog keeps every line logged during the test, so this count covers all three
        // launches.
        assertEquals(2, TestApp.messages().stream().filter(msg -> msg.startsWith("Add CMY and GAME")).count());
    }
}
