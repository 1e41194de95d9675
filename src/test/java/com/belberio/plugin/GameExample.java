/*
 * Runs one session end to end under Robolectric: the activity is built and resumed, a Lua callback
 * id is set, a login is requested, the sign-in screen it started is run and its result handed
 * back, and a purchase is made. Nothing is asserted. With ShadowLog sent to System.out, the log
 * lines from the bridge and pay stubs show what the game would receive.
 */
package com.belberio.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.eyougame.gp.Login;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

// The start: the game's activity joins Sdk as a Cocos2d-x game does; play() does what Lua would.
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	public static class AppActivity extends Cocos2dxActivity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Sdk.initSdk(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			Sdk.onResume();
		}

		@Override
		protected void onPause() {
			super.onPause();
			Sdk.onPause();
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			Sdk.onActivityResult(requestCode, resultCode, data);
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			Sdk.onDestroy();
		}
	}

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
		Sdk.setCallback(1);
		System.out.println(Sdk.getSupportList());
		Sdk.login();
		ShadowActivity shadow = shadowOf(game);
		Intent request = shadow.getNextStartedActivityForResult().intent;
		// create() is enough here, because the Login stub sets its result and finishes inside
		// onCreate.
		Login login = Robolectric.buildActivity(Login.class, request).create().get();
		shadow.receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// Runs the Lua callback that Sdk posts through runOnGLThread, which this Cocos2dxActivity
		// stub sends to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		Sdk.pay(499, "gems", "lnid", "uid", "ex", "sid", "gems_499", "server");
		shadowOf(Looper.getMainLooper()).idle();
	}
}
