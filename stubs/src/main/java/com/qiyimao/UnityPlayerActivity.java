// Stand-in for the Unity game's activity: the game engine is not in this build.
package com.qiyimao;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
