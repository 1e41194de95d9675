/*
 * Checks Sdk one call at a time against a game activity that is built fresh and resumed for each
 * test, with the Lua callback id set to 7. The tests read Sdk's effects from what it leaves
 * behind: log lines from the stubbed Lua bridge, pay and tracking classes, intents and services
 * started or stopped on the shadow activity, and the shared "eyougame" preferences the stubs
 * write. Messages to Lua only arrive after the main looper is idled, so every check of them goes
 * through lua().
 */
package com.belberio.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.widget.Button;

import com.belberio.plugin.GameExample.AppActivity;
import com.eyougame.gp.*;
import com.eyougame.gp.service.EYOUService;

import java.util.*;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	private ActivityController<AppActivity> controller;
	private AppActivity game;
	private ShadowActivity shadow;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// setup() runs create through resume, so initSdk and Sdk.onResume have already run; tests
		// that pause or destroy go through this controller.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		game = controller.get();
		shadow = shadowOf(game);
		// Uses the same file and mode as the EyouGameUtil and Login stubs, so the test sees the
		// flags they write.
		prefs = game.getSharedPreferences("eyougame", Context.MODE_PRIVATE);
		Sdk.setCallback(7);
	}

	/**
	 * Returns only the message text, oldest first, of every line logged under the tag so far in
	 * this test.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Idles first, because the Cocos2dxActivity stub posts GL-thread tasks to the main looper;
	 * without this, queued callbacks would be missing.
	 */
	private static List<String> lua() {
		shadowOf(Looper.getMainLooper()).idle();
		return logs("Cocos2dxLuaJavaBridge");
	}

	/**
	 * Joins the component's class name and each listed extra with spaces, and a missing extra
	 * shows as "null": keys serverid, roleid and uid on a GiftActivity intent give
	 * "com.eyougame.gp.GiftActivity s r u".
	 */
	private static String started(Intent intent, String... keys) {
		String text = intent.getComponent().getShortClassName();
		for (String key : keys) {
			text += " " + intent.getStringExtra(key);
		}
		return text;
	}

	private Intent loginRequest() {
		Sdk.login();
		return shadow.getNextStartedActivityForResult().intent;
	}

	@Test
	public void initSdkSetsUpFromTheActivity() {
		// initSdk already ran in setUp, and the exit text it set proves it; a second call on the
		// same activity still returns true.
		assertEquals("ยืนยันไหม", Cocos2dxHelper.exitMessageText);
		assertTrue(Sdk.initSdk(game));
	}

	@Test
	public void luacallbackDropsEarlyMessagesAndRunsOnGLThread() {
		// A callback id of 0 counts as unset, so the message is dropped with a log line and never
		// reaches Lua.
		Sdk.setCallback(0);
		Sdk.luacallback("early");
		assertEquals(Arrays.asList("luacallback is not init"), logs("cb_luacallback"));
		Sdk.setCallback(7);
		Sdk.luacallback("hello");
		// Nothing reaches the bridge before idling, which shows the call goes through
		// runOnGLThread rather than straight to Lua.
		assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());
		assertEquals(Arrays.asList("7 hello"), lua());
	}

	@Test
	public void getSupportList() {
		assertEquals("login|pay", Sdk.getSupportList());
	}

	@Test
	public void loginStartsOneScreenAtATimeAndSendsTheResult() {
		prefs.edit().putBoolean("autoLogin", true).apply();
		Intent request = loginRequest();
		assertTrue(prefs.getBoolean("autoLogin", false));
		// A second login while a screen is pending starts nothing new, but it still clears
		// autoLogin.
		Sdk.login();
		assertFalse(prefs.getBoolean("autoLogin", true));
		assertNull(shadow.getNextStartedActivityForResult());
		// A cancelled result sends nothing, since the final list holds only the two successful
		// logins.
		shadow.receiveResult(request, Activity.RESULT_CANCELED, null);
		lua();
		shadow.receiveResult(loginRequest(), Login.LOGIN_RESULTCODE, new Intent().putExtra("Sdkuid", "u1").putExtra("Access_token", "a|b"));
		lua();
		prefs.edit().putBoolean("openMorePay", true).apply();
		shadow.receiveResult(loginRequest(), Login.LOGIN_RESULTCODE, new Intent().putExtra("Sdkuid", "u1").putExtra("Access_token", "t"));
		// Token "a|b" arrives as a%7Cb, so a "|" is escaped and can't split the message. The last
		// field is 2 without openMorePay and 1 with it.
		assertEquals(Arrays.asList("7 LOGIN|u1|a%7Cb|2", "7 LOGIN|u1|t|1"), lua());
	}

	@Test
	public void setAutoLoginStautsStoresOnlyZeroAndOne() {
		Sdk.setAutoLoginStauts(0);
		// 5 is ignored, so the flag keeps the false that the 0 stored.
		Sdk.setAutoLoginStauts(5);
		assertFalse(prefs.getBoolean("autoLogin", true));
		Sdk.setAutoLoginStauts(1);
		assertTrue(prefs.getBoolean("autoLogin", false));
	}

	@Test
	public void payHandsPriceToGooglePlayAndOtherResultsToPay() {
		Sdk.pay(499, "gems", "l", "u", "ex", "s", "sku1", "srv");
		Sdk.pay(100, "gems", "l", "u", "ex", "s", "sku1", "srv");
		// Prices are in cents: 499 reaches the pay stub as "4.99" and 100 as "1.0". Each gives
		// PAYCLOSE because the stub closes at once.
		assertEquals(Arrays.asList("7 PAYCLOSE", "7 PAYCLOSE"), lua());
		Intent buy = new Intent("buy");
		game.startActivityForResult(buy, 1001);
		shadow.receiveResult(buy, Login.LOGIN_RESULTCODE, null);
		// Result code 100 on request 1001 goes to the pay object, not to login: no Lua message is
		// added, and the pay stub logs it.
		assertEquals(2, lua().size());
		assertEquals(Arrays.asList("sku1 4.99", "sku1 1.0", "1001 " + Login.LOGIN_RESULTCODE), logs("EyouGmPay"));
	}

	@Test
	public void payThirdStartsMorePay() {
		Sdk.payThird(499, "gems", "l", "u", "ex", "s", "sku1", "srv");
		assertEquals("com.eyougame.gp.MorePayActivity s u l srv", started(shadow.getNextStartedActivity(), "sid", "uid", "lnid", "serverString"));
	}

	@Test
	public void getFacebookSendsTheCount() {
		Sdk.getFacebook("u", "s", "r");
		// The count is what the server call reports, and the caller stub always reports "0".
		assertEquals(Arrays.asList("7 FACEBOOK|0"), lua());
	}

	@Test
	public void showFacebookStartsGift() {
		Sdk.showFacebook("u", "s", "r");
		assertEquals("com.eyougame.gp.GiftActivity s r u", started(shadow.getNextStartedActivity(), "serverid", "roleid", "uid"));
	}

	@Test
	public void startEyouServiceStartsTheService() {
		Sdk.startEyouService("l", "u", "s");
		assertEquals("com.eyougame.gp.service.EYOUService u l s", started(shadow.getNextStartedService(), "uid", "lnid", "serverid"));
	}

	@Test
	public void openWebViewsTheUrl() {
		Sdk.openWeb("https://example.com/news");
		// filterEquals compares action, data, type, component and categories, so extras are not
		// checked.
		assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news")).filterEquals(shadow.getNextStartedActivity()));
	}

	@Test
	public void goGooglePlayViewsTheStorePage() {
		Sdk.goGooglePlay();
		Uri page = Uri.parse("market://details?id=" + game.getPackageName());
		assertTrue(new Intent(Intent.ACTION_VIEW, page).filterEquals(shadow.getNextStartedActivity()));
	}

	@Test
	public void exitGameAsksThenFinishes() {
		Sdk.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ออกจากเกม", shadowOf(dialog).getTitle().toString());
		assertEquals("ยกเลิก", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("ยืนยัน", ok.getText().toString());
		ok.performClick();
		// Idling lets any work posted by the click finish before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void resumeAndPauseAreTracked() {
		controller.pause();
		// Lines appear in the order that setup and pause caused them, and launch is logged right
		// after the first resume.
		assertEquals(Arrays.asList("init", "resume", "launch", "pause"), logs("LanucherMonitor"));
	}

	@Test
	public void destroyStopsTheServiceAndQueuesTheExit() throws InterruptedException {
		controller.pause().stop().destroy();
		assertEquals("com.eyougame.gp.service.EYOUService", started(shadow.getNextStoppedService()));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idle();
		// Polls up to 50 times at 100 ms, 5 s in all, until the main looper has pending work.
		for (int i = 0; i < 50 && looper.isIdle(); i++) {
			Thread.sleep(100);
		}
		// mMessages is the head of the queue, so the exit message's what can be read without
		// running it.
		Message exit = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		assertEquals(1, exit.what);
		// Removed so that the queued exit never runs.
		exit.getTarget().removeMessages(1);
	}
}
