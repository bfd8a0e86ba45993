// Stand-in for the small-program SDK's callback class (see SmallProgramMain).
package com.xm.smallprograminterface.view;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class SmallProgramView {
    public abstract void onPositioning(String ip);

    public abstract void addSmallProgram(HashMap<Integer, HashMap<String, String>> adData, ArrayList<Integer> ids, String ydk);

    public void requestFailed(String msg) {
        Log.e("SmallProgram", "requestFailed: " + msg);
    }
}
