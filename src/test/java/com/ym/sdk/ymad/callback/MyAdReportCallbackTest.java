/*
 * Checks MyAdReportCallback. Ad event names map to game result codes (onshow 17, closed 18, RR 19,
 * reward 20). The first ordinary native show sends the activation messages, registered reporters
 * receive the CMY statistics, and in channel 99 a native close can go on to the reward video. Each
 * test builds fusion data through TestApp.startAds from an ad-count entry, a cp entry with log 0
 * and one native spot per given name.
 */
package com.ym.sdk.ymad.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ym.sdk.TestApp;
import com.ym.sdk.YMSDK;
import com.ym.sdk.ymad.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAdReportCallbackTest {
    /**
     * One spot entry: native_1 gives keyName native_1, v xm and a native_1_id. The trailing comma
     * lets entries be chained, and start appends {} to close the list.
     */
    private static final String NATIVE = "{\"keyName\": \"%s\", \"v\": \"xm\", \"a\": \"%s_id\"},";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Setting firstNativeShow back to false on the singleton makes the first native show in
        // each test count as the first.
        Field firstNativeShow = MyAdReportCallback.class.getDeclaredField("firstNativeShow");
        firstNativeShow.setAccessible(true);
        firstNativeShow.set(MyAdReportCallback.getInstance(), false);
    }

    private void start(String ydk, String... spots) throws Exception {
        StringBuilder ads = new StringBuilder("{\"keyName\": \"ps\", \"adsum\": \"2\"}, {\"cp\": \"1\", \"log\": \"0\"},");
        for (String spot : spots) {
            ads.append(String.format(NATIVE, spot, spot));
        }
        TestApp.startAds(folder.getRoot(), ydk, ads.append("{}").toString());
    }

    /**
     * Counts only exact "receiveMessage: " lines, so a longer message that merely contains msg
     * does not count.
     */
    private long sent(String msg) {
        return TestApp.messages().stream().filter(("receiveMessage: " + msg)::equals).count();
    }

    @Test
    public void nativeShowsSendTheActivationMessages() throws Exception {
        // native_xtad1 sends no activation message. Of two native_1 shows, only the first sends
        // each message.
        start("103", "native_xtad1", "native_1");
        YMSDK.getInstance().sendUserMessage("AdSDK", "native_xtad1");
        assertEquals("no template native", 0, sent("ACTIVATION_NATIVE_SHOW"));
        YMSDK.getInstance().sendUserMessage("AdSDK", "native_1");
        YMSDK.getInstance().sendUserMessage("AdSDK", "native_1");
        assertEquals(1, sent("ACTIVATION_NATIVE_SHOW"));
        assertEquals(1, sent("ACTIVATION_AD_SHOW"));
        // The stored ACTIVATION_AD_SHOW count reaches 3 after these three native requests, though
        // the message went out once.
        assertEquals(3, YMSDK.mainappref.getSharedPreferences("VIVOSDK_SharedPreferences", 0).getInt("ACTIVATION_AD_SHOW", 0));
    }

    @Test
    public void resultsReportersAndNativeCloseReward() throws Exception {
        MyAdReportCallback callback = MyAdReportCallback.getInstance();
        // Even with no fusion data loaded, adEvent turns each event name into a result code for
        // the game.
        callback.adEvent("onshow", "a", "b");
        callback.adEvent("closed", "a", "b");
        callback.adEvent("RR", "a", "b");
        callback.adEvent("reward", "a", "b");
        assertEquals(List.of("17,a,b", "18,a,b", "19,a,b", "20,a,b"), TestApp.results(""));

        // This filter holds nothing back, so every CMY statistic reaches the log and can be
        // compared with what the reporter saw.
        start("99", "native_xm", "reward");
        List<String> events = new ArrayList<>();
        IReport reporter = (businessType, keyName, kpID, originalID) -> events.add(keyName + " " + kpID + " " + originalID);
        MyAdReportCallback.registerReporter(reporter);
        YMSDK.getInstance().addStatsFilter("SmallProgramSDK", (p1, p2, p3) -> false);
        // The loop stops at the first native_xm request after which playingState is true, trying
        // at most 100 times.
        Constants.playingState = false;
        for (int i = 0; i < 100 && !Constants.playingState; i++) {
            YMSDK.getInstance().sendUserMessage("AdSDK", "native_xm");
        }
        MyAdReportCallback.unregisterReporter(reporter);
        // This reward request comes after unregisterReporter, so its statistics reach only the
        // log.
        YMSDK.getInstance().sendUserMessage("AdSDK", "reward");
        assertTrue("a native close in channel 99 can show the reward video", Constants.playingState);
        assertTrue(TestApp.results("").contains("17,reward,onNativeClose"));
        // The reporter receives the spot's a id as kpID and its key name as originalID, first for
        // the show and then for the close.
        assertEquals(List.of("onshow native_xm_id native_xm", "closed native_xm_id native_xm"), events.subList(0, 2));
        // The log holds two more CMY stats lines than the reporter saw: the ones from the reward
        // request after unregistering.
        assertEquals(TestApp.messages().stream().filter(msg -> msg.startsWith("reportEvent: CMY, ")).count(), events.size() + 2);
    }
}
