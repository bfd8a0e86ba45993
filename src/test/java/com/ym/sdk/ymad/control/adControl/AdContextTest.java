/*
 * Tests AdContext. For each pair of build variant and ydk code it checks which ad control class
 * changeAdControl picks, and that a second call leaves that choice in place. It also checks that
 * in-game insert, banner and reward requests reach the game as results, that a request after
 * NoAdControl replaces the control adds none, and that a splash request with NoAdControl reports
 * failure.
 */
package com.ym.sdk.ymad.control.adControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qiyimao.UnityPlayerActivity;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.TestApp;
import com.ym.sdk.YMSDK;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdContextTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void choiceByVariantAndYdk() throws Exception {
        // Each row is variant, ydk, expected class. For example, ym_oppoad with 1 gets
        // OPPO404Control, while ym_other with 103 gets NoAdControl. An empty ydk on ym_xmad is
        // expected to give Xiaomi404AdControl.
        String[][] table = {
                {"ym_oppoad", "99", "OPPO99AdControl"}, {"ym_oppoad", "103", "OPPO103AdControl"}, {"ym_oppoad", "1", "OPPO404Control"},
                {"ym_vivoad", "103", "VIVO99AdControl"},
                {"ym_cy_233ad", "99", "Ess99AdControl"}, {"ym_cy_233ad", "103", "Ess103AdControl"}, {"ym_cy_233ad", "1", "NoAdControl"},
                {"ym_cy_ksad", "404", "NoAdControl"}, {"xiaowo", "404", "NoAdControl"}, {"ym_cy_ksad", "99", "OVMix99AdControl"},
                {"ym_cy_dyad", "99", "AdControl99"}, {"ym_cy_hwad", "103", "AdControl103"}, {"ym_cy_hwad", "1", "NoAdControl"},
                {"ym_xmad", "99", "Xiaomi99AdControl"}, {"ym_xmad", "103", "XiaoMi103AdControl"}, {"ym_xmad", "", "Xiaomi404AdControl"},
                {"ym_hwad", "1", "Huawei99AdControl"}, {"ym_other", "99", "OVMix99AdControl"}, {"ym_other", "103", "NoAdControl"}};
        // A new AdContext is built by reflection for each row, so rows do not share a chosen
        // control.
        Constructor<AdContext> constructor = AdContext.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field adControl = AdContext.class.getDeclaredField("adControl");
        adControl.setAccessible(true);
        for (String[] row : table) {
            AdContext context = constructor.newInstance();
            context.changeAdControl(row[1], row[0]);
            // The class is checked after this second call with other values, so it must not
            // replace the first choice.
            context.changeAdControl("99", "ym_oppoad");
            assertEquals(row[0] + " " + row[1], row[2], adControl.get(context).getClass().getSimpleName());
        }
    }

    @Test
    public void gameAdsReachTheGame() throws Exception {
        // The game activity is set up first so that getTopActivity has an activity for the reward
        // video.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        TestApp.startAds(folder.getRoot(), "103", "{\"keyName\": \"insert\", \"v\": \"xm\", \"a\": \"i1\"}, {\"keyName\": \"reward\", \"v\": \"xm\", \"a\": \"r1\"}");
        // Channel 103 data has insert and reward spots but no banner. So insert gives show and
        // close (17, 18), and banner gives no fill (19).
        YMSDK.getInstance().sendUserMessage("AdSDK", "insert");
        YMSDK.getInstance().sendUserMessage("AdSDK", "banner");
        // The reward video sets playingState, and its results carry the placement name level_end
        // as data.
        Constants.playingState = false;
        CMY.getInstance().showRewardVideo(YMSDK.getInstance().getTopActivity(), "level_end");
        assertTrue(Constants.playingState);
        // The expected list has no third insert result, so under NoAdControl the insert request
        // reaches the game as nothing.
        AdContext.getInstance().setAdControl(new NoAdControl());
        YMSDK.getInstance().sendUserMessage("AdSDK", "insert");
        assertEquals(List.of("17,insert,insert", "18,insert,insert", "19,banner,banner", "17,reward,level_end", "18,reward,level_end"),
                TestApp.results(""));
        boolean[] failed = {false};
        // Even with a null activity and container, the answer comes through the callback as
        // onAdFailed.
        AdContext.getInstance().showSplashAd(null, null, new SplashCallBack() {
            public void onAdShow() {
            }

            public void onAdFailed() {
                failed[0] = true;
            }

            public void onAdClose() {
            }
        });
        assertTrue(failed[0]);
    }
}
