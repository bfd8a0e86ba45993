/*
 * Checks YMSDK's message routing. User and app messages reach the XiaoMiSDK and AdAppSdk plugins,
 * and CMY reports and direct calls reach the game through onResult. Plugins register in level
 * order, and entries whose classes are absent are skipped. Messages to plugins that are not loaded
 * are dropped with a log, a stats filter can hold back events, and the last activity set up
 * becomes the top activity. It also asserts that Robolectric created YMApplication as the
 * application.
 */
package com.ym.sdk;

import static com.ym.sdk.TestApp.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qiyimao.UnityPlayerActivity;
import com.xm.cmycontrol.CMYSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class YMSDKTest {
    @Test
    public void messagesReachPluginsAndResultsReachTheGame() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YMApplication);
        // With CMYSDK's report callback cleared here, the 19,none,none result below can only come
        // through a callback set again after the AdAppSdk start message.
        Field reportCallBack = CMYSDK.class.getDeclaredField("reportCallBack");
        reportCallBack.setAccessible(true);
        reportCallBack.set(null, null);

        YMSDK.getInstance().sendUserMessage("XiaoMiSDK", "login");
        assertTrue(has("receiveMessage: login"));
        YMSDK.getInstance().sendAppMessage("AdAppSdk", "start");
        assertTrue(has("ymadReceiveMessage: start"));
        // A key with no fusion data gives the no-fill result 19.
        CMYSDK.INSTANCE.showAd(null, "none", "none");
        YMSDK.getInstance().onResult(17, "a", "b");
        assertEquals("CMYSDK reports to MyAdReportCallback", List.of("19,none,none", "17,a,b"), TestApp.results(""));
    }

    @Test
    public void levelOrderSkippedPluginsFiltersAndTopActivity() {
        // The order of the "register" log lines gives the registration order: seven entries, with
        // XiaoMiSDK at level 1 first and Allot last.
        List<String> registers = TestApp.messages().stream().filter(msg -> msg.startsWith("register ")).collect(Collectors.toList());
        assertEquals(7, registers.size());
        assertEquals("register XiaoMiSDK, level 1", registers.get(0));
        assertTrue(registers.get(6).startsWith("register Allot"));
        // Each skip line names the class that is absent and the class skipped because of it.
        assertTrue(has("UMSDK: com.ym.sdk.umsdk.UMSDKStats is not in this build, skip com.ym.sdk.umsdk.UMSDK"));
        assertTrue(has("Allot: com.ym.sdk.allot.AllotPay is not in this build, skip com.ym.sdk.allot.AllotSDK"));

        // Neither NBSDK nor ViVoSDK is loaded, so user and app messages to them are dropped with a
        // log rather than failing.
        YMSDK.getInstance().sendUserMessage("NBSDK", "hello");
        assertTrue(has("NBSDK is not loaded, drop hello"));
        YMSDK.getInstance().sendAppMessage("ViVoSDK", "hello");
        assertTrue(has("ViVoSDK is not loaded, drop hello"));

        // A filter returning true keeps the event out of SmallProgramSDK's stats log. Here that is
        // every CMY event, while GAME events still pass.
        YMSDK.getInstance().addStatsFilter("SmallProgramSDK", (p1, p2, p3) -> "CMY".equals(p1));
        YMSDK.getInstance().reportEvent("CMY", "onshow", "id", "splash");
        YMSDK.getInstance().reportEvent("GAME", "level", "1");
        assertFalse(has("reportEvent: CMY"));
        assertTrue(has("reportEvent: GAME, level, 1"));

        // The game activity set up last is the one getTopActivity returns.
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertSame(game, YMSDK.getInstance().getTopActivity());
    }
}
