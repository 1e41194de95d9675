// Stand-in for the sign-in SDK's utilities: its settings are kept in the app's SharedPreferences.
package com.eyougame.gp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class EyouGameUtil {

	private static SharedPreferences prefs;

	public static void getInstance(Context context) {
		prefs = context.getSharedPreferences("eyougame", Context.MODE_PRIVATE);
	}

	public static void setAutoLoginStauts(boolean autoLogin) {
		prefs.edit().putBoolean("autoLogin", autoLogin).apply();
	}

	public static boolean isOpenMorePay() {
		return prefs.getBoolean("openMorePay", false);
	}

	public static void goGooglePlay(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
