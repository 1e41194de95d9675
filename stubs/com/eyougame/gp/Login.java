// Stand-in for the SDK's sign-in screen: it signs in as this device's guest.
package com.eyougame.gp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.UUID;

public class Login extends Activity {

	public static final int LOGIN_RESULTCODE = 100;

	public static void startForLogin(Activity activity) {
		activity.startActivityForResult(new Intent(activity, Login.class), 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences("eyougame", MODE_PRIVATE);
		String uid = prefs.getString("guestUid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			prefs.edit().putString("guestUid", uid).apply();
		}
		byte[] token = new byte[24];
		new SecureRandom().nextBytes(token);
		setResult(LOGIN_RESULTCODE, new Intent().putExtra("Sdkuid", uid).putExtra("Access_token", Base64.encodeToString(token, Base64.NO_WRAP)));
		finish();
	}
}
