// Stand-in for the SDK's event tracking: each event's name is logged.
package com.eyougame.gp.utils;

import android.content.Context;
import android.util.Log;

public class LanucherMonitor {

	public LanucherMonitor(Context context) {
		Log.i("LanucherMonitor", "init");
	}

	public static void onResumeTrack(Context context) {
		Log.i("LanucherMonitor", "resume");
	}

	public static void lanucherEventTrack(Context context) {
		Log.i("LanucherMonitor", "launch");
	}

	public static void onPauseTrack(Context context) {
		Log.i("LanucherMonitor", "pause");
	}
}
