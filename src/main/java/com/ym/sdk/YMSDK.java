/*
 * Finds plugin objects through ServiceLoader and routes messages and events to them by router
 * name. init sorts all IRegisterRouters by level, instantiates each class named in a router's JSON
 * plugin map, and files the object under the router name in the app, user and stats maps according
 * to the interfaces it implements. It then tracks the last resumed Activity and calls
 * onProxyCreate on each IApp. The send and report methods only reach plugins that init has
 * registered.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.ym.sdk.base.IApp;
import com.ym.sdk.base.IFilter;
import com.ym.sdk.base.IStats;
import com.ym.sdk.base.IUser;
import com.ym.sdk.router.IRegisterRouter;
import com.ym.sdk.utils.LogUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

public class YMSDK {
    private static final String TAG = "YMSDK";
    public static Application mainappref;
    public static String ydk;

    private static final YMSDK instance = new YMSDK();

    /**
     * LinkedHashMap keeps the order in which names were first added, which follows router level,
     * so onProxyCreate and reportEvent visit plugins in that order.
     */
    private final Map<String, IApp> apps = new LinkedHashMap<>();
    private final Map<String, IUser> users = new HashMap<>();
    private final Map<String, IStats> stats = new LinkedHashMap<>();
    private final Map<String, IFilter> filters = new HashMap<>();
    private Activity topActivity;

    private YMSDK() {
    }

    public static YMSDK getInstance() {
        return instance;
    }

    public void init(Application application) {
        mainappref = application;
        List<IRegisterRouter> routers = new ArrayList<>();
        for (IRegisterRouter router : ServiceLoader.load(IRegisterRouter.class, IRegisterRouter.class.getClassLoader())) {
            routers.add(router);
        }
        // Lower level registers first, and equal levels keep ServiceLoader order; getLevel must
        // not return null, since comparing a null key throws.
        routers.sort(Comparator.comparing(IRegisterRouter::getLevel));
        for (IRegisterRouter router : routers) {
            String name = router.getName();
            LogUtil.d(TAG, "register " + name + ", level " + router.getLevel());
            try {
                // Only the values of this JSON object are used, as class names; two entries mean
                // two instantiations, whatever their keys.
                JSONObject plugins = new JSONObject(router.getPluginClass());
                Iterator<String> types = plugins.keys();
                while (types.hasNext()) {
                    String pluginClass = plugins.getString(types.next());
                    Object plugin;
                    try {
                        // A missing class skips only that entry; any other failure (bad JSON, no
                        // no-arg constructor, a throwing constructor) reaches the outer catch and
                        // drops the rest of this router's entries.
                        plugin = Class.forName(pluginClass).getDeclaredConstructor().newInstance();
                    } catch (ClassNotFoundException e) {
                        LogUtil.e(TAG, name + ": " + pluginClass + " is not in this build, skip " + router.getSdkClass());
                        continue;
                    }
                    // One object may implement several interfaces and then goes into several maps;
                    // a later plugin of the same kind under the same name replaces the earlier
                    // one.
                    if (plugin instanceof IApp) apps.put(name, (IApp) plugin);
                    if (plugin instanceof IUser) users.put(name, (IUser) plugin);
                    if (plugin instanceof IStats) stats.put(name, (IStats) plugin);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, name + ": " + e);
            }
        }
        // Only onActivityResumed does work, so getTopActivity returns the last resumed Activity
        // even after it pauses or is destroyed, and null before any resume.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        for (IApp app : apps.values()) {
            app.onProxyCreate();
        }
    }

    public void sendAppMessage(String sdk, String msg) {
        IApp app = apps.get(sdk);
        if (app == null) {
            LogUtil.e(TAG, sdk + " is not loaded, drop " + msg);
            return;
        }
        app.receiveMessage(msg);
    }

    public void sendUserMessage(String sdk, String msg) {
        IUser user = users.get(sdk);
        if (user == null) {
            LogUtil.e(TAG, sdk + " is not loaded, drop " + msg);
            return;
        }
        user.receiveMessage(msg);
    }

    public void addStatsFilter(String sdk, IFilter filter) {
        filters.put(sdk, filter);
    }

    /**
     * A filter returning true suppresses the event only for the stats plugin of its own name;
     * names without a filter always receive it.
     */
    public void reportEvent(String p1, String p2, String... p3) {
        for (Map.Entry<String, IStats> entry : stats.entrySet()) {
            IFilter filter = filters.get(entry.getKey());
            if (filter == null || !filter.filter(p1, p2, p3)) {
                entry.getValue().reportEvent(p1, p2, p3);
            }
        }
    }

    public void onResult(int code, String... params) {
        // Code 2 with params a and b sends "2,a,b"; with no params it sends "2,".
        UnityPlayer.UnitySendMessage("YMSDK", "onResult", code + "," + String.join(",", params));
    }

    public Activity getTopActivity() {
        return topActivity;
    }
}
