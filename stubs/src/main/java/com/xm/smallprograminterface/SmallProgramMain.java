// Stand-in for the small-program SDK's client, which asks its server for an applet's data:
// this one reads <appletId>.json from the folder in system property smallprogram.dir.
package com.xm.smallprograminterface;

import android.content.Context;

import com.xm.smallprograminterface.view.SmallProgramView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SmallProgramMain {
    private static final SmallProgramMain instance = new SmallProgramMain();

    public static SmallProgramMain getInstance() {
        return instance;
    }

    public void init(Context context, String appletId, boolean debug, SmallProgramView view) {
        File file = new File(System.getProperty("smallprogram.dir", "stubs/smallprogram"), appletId + ".json");
        if (!file.isFile()) {
            view.requestFailed("缺少对应ID " + appletId);
            return;
        }
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            JSONArray ads = data.getJSONArray("ads");
            HashMap<Integer, HashMap<String, String>> adData = new HashMap<>();
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                for (Iterator<String> keys = ad.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, ad.getString(key));
                }
                adData.put(i, map);
                ids.add(i);
            }
            String ydk = data.getString("ydk");
            view.addSmallProgram(adData, ids, ydk);
            view.onPositioning(ydk);
        } catch (Exception e) {
            view.requestFailed(String.valueOf(e));
        }
    }
}
