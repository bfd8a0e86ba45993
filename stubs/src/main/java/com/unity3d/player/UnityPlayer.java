// Stand-in for Unity's player: the game engine is not in this build, so messages to the game are logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.d("UnityPlayer", "UnitySendMessage " + obj + "." + method + ": " + msg);
    }
}
