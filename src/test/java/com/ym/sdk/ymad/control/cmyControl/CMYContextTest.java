/*
 * Tests CMYContext loading fusion data for an applet id. It checks the answer code handed to the
 * loadCMY callback, the ad count and log values then read from CMY and CMYSDK, and the row saved
 * to the Room database with the parsed spots. It also checks the answers for missing data, a file
 * named CMY.json, and the 403 and 404 codes. Each test points smallprogram.dir at a temporary
 * folder, where SmallProgramMain reads <appletId>.json.
 */
package com.ym.sdk.ymad.control.cmyControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xm.cmycontrol.CMYSDK;
import com.xm.newcmysdk.database.AppDatabase;
import com.xm.newcmysdk.database.DatabaseUtils;
import com.xm.newcmysdk.database.User;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.utils.AppUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CMYContextTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Setting the static instance to null drops any database object held from an earlier test.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        System.setProperty("smallprogram.dir", folder.getRoot().getPath());
    }

    /**
     * For example, write("black", "404", "") writes black.json containing {"ydk": "404", "ads":
     * []}.
     */
    private void write(String appletId, String ydk, String ads) throws Exception {
        Files.writeString(new File(folder.getRoot(), appletId + ".json").toPath(), "{\"ydk\": \"" + ydk + "\", \"ads\": [" + ads + "]}");
    }

    private List<String> load(String appletId) {
        List<String> answers = new ArrayList<>();
        CMYContext.getInstance().changeCMYContext(appletId);
        // The black flag comes from CMY, so loads made after a 404 has been recorded run in black
        // mode.
        CMYContext.getInstance().loadCMY(app, CMY.getInstance().isBlack(), answers::add);
        return answers;
    }

    @Test
    public void fusionDataIsParsedHandedOnAndSaved() throws Exception {
        // The spots use different key styles: splash has v and a as comma lists, NativeBig uses
        // Ads, PosId and Mode, and xtad1 has img and url.
        write("ym_xmad", "99", "{\"keyName\": \"ps\", \"adsum\": \"2\"}, {\"cp\": \"1\", \"log\": \"0\"},"
                + "{\"keyName\": \"splash\", \"v\": \"kp,kp\", \"a\": \"s1,s2\"},"
                + "{\"keyName\": \"NativeBig\", \"Ads\": \"xm\", \"PosId\": \"p1,p2\", \"Mode\": \"loop\"},"
                + "{\"keyName\": \"xtad1\", \"img\": \"i.png\", \"url\": \"u.html\"}");

        assertEquals(List.of("99"), load("ym_xmad"));
        assertEquals("2", CMY.getInstance().getAdSum());
        assertEquals("0", CMYSDK.INSTANCE.getLog());
        List<User> users = new ArrayList<>();
        // The user row appears some time after loadCMY returns, so the database is polled up to
        // 200 times, 10 ms apart.
        for (int i = 0; i < 200 && users.isEmpty(); i++) {
            Thread.sleep(10);
            users = DatabaseUtils.Companion.getInstance().loadAllUsers(app);
        }
        assertEquals("99", users.get(0).getYdk());
        // params maps each key name to its parsed spot. For example, a "s1,s2" becomes the adIds
        // array ["s1","s2"], PosId becomes parameters, Ads becomes adSource, Mode becomes
        // advertisingModel, and the url sits under xtAdData.
        JSONObject saved = new JSONObject(users.get(0).getParams());
        assertEquals("s2", saved.getJSONObject("splash").getJSONArray("adIds").get(1));
        JSONObject nativeBig = saved.getJSONObject("NativeBig");
        assertEquals("p2", nativeBig.getJSONArray("parameters").get(1));
        assertEquals("xm", nativeBig.getJSONArray("adSource").get(0));
        assertEquals("loop", nativeBig.getString("advertisingModel"));
        assertEquals("u.html", saved.getJSONObject("xtad1").getJSONObject("xtAdData").getString("url"));
    }

    @Test
    public void retryFailureAndPositioningCodes() throws Exception {
        // Neither ym_xmad.json nor CMY.json exists yet, so the answer is an empty code.
        assertEquals("no data at all: the app still goes on", List.of(""), load("ym_xmad"));
        // With ym_xmad.json missing, CMY.json is read instead, giving ydk 99 and adsum 3.
        write("CMY", "99", "{\"keyName\": \"ps\", \"adsum\": \"3\"}");
        assertEquals(List.of("99"), load("ym_xmad"));
        assertEquals("3", CMY.getInstance().getAdSum());
        // A 403 code leaves the callback uncalled, while 404 is handed on.
        write("forbidden", "403", "");
        assertTrue(load("forbidden").isEmpty());
        write("black", "404", "");
        assertEquals(List.of("404"), load("black"));

        // No file now holds ym_xmad or CMY data, so the 404 answer can only come from the ydk
        // stored through AppUtil.
        new File(folder.getRoot(), "CMY.json").delete();
        AppUtil.setYdk(app, "404");
        assertEquals("black: no request", List.of("404"), load("ym_xmad"));
    }
}
