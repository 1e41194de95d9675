/*
 * Bridges a Cocos2d-x Lua game to an Android game SDK for login, Google Play and third-party
 * payment, Facebook gifts and launch tracking. initSdk stores the activity that every other method
 * uses, so it must run first. Lua calls the static methods, which mostly post SDK work onto the UI
 * thread. Results go back through luacallback as pipe-separated strings ("LOGIN|…", "PAYCLOSE",
 * "FACEBOOK|…"), delivered to the Lua function registered by setCallback. Activity results and
 * lifecycle events are forwarded here by the host activity.
 */
package com.belberio.plugin;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eyougame.gp.EyouGmPay;
import com.eyougame.gp.GiftActivity;
import com.eyougame.gp.Login;
import com.eyougame.gp.MorePayActivity;
import com.eyougame.gp.OnPayListener;
import com.eyougame.gp.callback.EYOUSDKCaller;
import com.eyougame.gp.callback.SDKCallback;
import com.eyougame.gp.service.EYOUService;
import com.eyougame.gp.service.PayListener;
import com.eyougame.gp.utils.EyouGameUtil;
import com.eyougame.gp.utils.LanucherMonitor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Sdk  {

	/**
	 * Set by initSdk and dereferenced by nearly every method, so calling anything before initSdk
	 * fails.
	 */
	static Cocos2dxActivity _context = null;
	
	/**
	 * Lua function handle from setCallback; 0 means none is registered, and luacallback then only
	 * logs.
	 */
	private static int _luaCallback = 0;
	private static int MODE_PRIVATE = -1;
	static EyouGmPay pay;
	public static boolean initSdk(Cocos2dxActivity context) {

		_context = context;
		 // Sets the labels that Cocos2dxHelper's fields name for its exit confirmation.
		 Cocos2dxHelper.exitTitleText ="ออกจากเกม";
		 Cocos2dxHelper.exitMessageText ="ยืนยันไหม";
		 Cocos2dxHelper.okText = "ยืนยัน";
		 Cocos2dxHelper.cancelText ="ยกเลิก";
		 Cocos2dxHelper.okTextSize = 20f;
		EyouGameUtil.getInstance(_context);
		new LanucherMonitor(_context);
		EYOUSDKCaller.getInstance(_context, new GameSDKCallee());
		
		pay = new EyouGmPay(_context);
		// Closing the payment screen tells Lua with the bare message "PAYCLOSE".
		pay.setOnCloseListener(new OnPayListener(){//支付关闭回調
			public void onClose() {
				/** 关闭支付界面 */
				luacallback("PAYCLOSE");
			}
		});
		
		// Makes the next login call keep the SDK's auto-login setting.
		isFirstLogining = true;
		
		return true;
	}


	/*
	包含的SDK列表，用|隔开
		login登录
		pay打开支付
		*/
		public static String getSupportList() {
			return "login|pay";
		}
	
	
	public static void loadLibrary() {
	}
	
	public static void setCallback(int cb) {
		_luaCallback = cb;
	}

	/**
	 * Hops to the GL thread to call the registered Lua function with the message as its one string
	 * argument; nothing is queued if no callback is set yet.
	 */
	public static void luacallback(final String message) {
		
		if (_luaCallback == 0) {
			Log.e("cb_luacallback", "luacallback is not init");
		} else {
			_context.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_luaCallback,
							message);
				}
			});

		}
	}
	
	/**
	 * 0 turns auto-login off and 1 turns it on; any other value changes nothing.
	 */
	public static void setAutoLoginStauts(int i){
		if(i == 0){
			EyouGameUtil.setAutoLoginStauts(false);
		}else if(i == 1){
			EyouGameUtil.setAutoLoginStauts(true);
		}
	}
	
	static private boolean isFirstLogining;
	static boolean isLogining = false;
	/**
	 * The first call after initSdk keeps auto-login, and each later call turns it off first.
	 * isLogining drops repeat calls while a login screen is open; onActivityResult clears it.
	 */
	public static void login() {
		
		//第一次登陆默认自动登陆
		if(isFirstLogining){
			isFirstLogining = false;
		}else{
			setAutoLoginStauts(0);
		}

		if(!isLogining){	
			isLogining = true;
			_context.runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					Login.startForLogin(_context);
				}
			});	
		}

	}

	public static void logout() {
		_context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	public static void showToolBar() {
		_context.runOnUiThread(new Runnable() {

			@Override
			public void run() {

			}
		});
	}

	public static void enterPlatform() {
		_context.runOnUiThread(new Runnable() {

			@Override
			public void run() {

			}
		});
	}

	public static void submitLoginGameRole(String roleID, String roleName, int roleLevel, String zoneID, String zoneName,
			int dataType, String ext) {

	}

	/**
	 * Only sid, Uid, Lnid and serverString reach the more-pay screen; the other arguments are
	 * unused.
	 */
	public static void payThird(int money, String pName, final String Lnid, final String Uid, String ex, final String sid, String sku, final String serverString) {
		_context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				MorePayActivity.startForMorePay(_context, sid, Uid, Lnid, serverString);
			}
		});
	}
	



	public static void pay(final int money, final String pName, final String Lnid, final String Uid, final String ex, final String sid, final String sku, final String serverString) {

		_context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// money is in hundredths, e.g. 199 becomes 1.99 and is passed as "1.99"; 100 gives
				// "1.0".
				double price = money/100.0;

				pay.googlePlay(_context, sid, Uid, Lnid,pName , price+"", ex, sku, serverString);
			}
		});
	}

	public static void exitGame() {
		_context.exitGame();
	}
	
	public static void onResume() {
		// 埋点方法
		LanucherMonitor.onResumeTrack(_context);
		LanucherMonitor.lanucherEventTrack(_context);

	}

	public static void onPause() {
		LanucherMonitor.onPauseTrack(_context);
	}

	public static void onStart() {
	}

	public static void onStop() {
	}

	/**
	 * Stops the service and payment helper, then exits the process one second later. The timer
	 * thread cannot exit directly; it sends message 1 to a Handler bound to the looper of the
	 * thread that called onDestroy, which calls System.exit(0).
	 */
	public static void onDestroy() {
		
		
		_context.stopService(new Intent(_context, EYOUService.class));
		if(pay != null){
			pay.onDestroy();
		}
		//延迟1秒后杀死进程
		 Timer timer = new Timer();
		 Handler handler = new Handler(){
	    	   @Override  
		        public void handleMessage(Message msg) { 
		            switch (msg.what){
		            	case 1:
		            		 Log.e("cb_end", "end");
		            		 System.exit(0);


		            		 break;
		            }
		            super.handleMessage(msg);  
		        }

	    };
		
		   TimerTask task = new TimerTask() {  
		    	@SuppressWarnings("deprecation")
				public void run() {  
		        	Message message = new Message();  
		            message.what = 1;  
		            handler.sendMessage(message);  
		        }  
		    };  
		    
		   timer.schedule(task, 1000);
		
	}

	/**
	 * 控制是否显示更多充值的标识
	 * @return： 1：显示    2：不显示
	 */
	static String getThirdPayVisible(){
		String ipType = "";
		if(EyouGameUtil.isOpenMorePay()){
			ipType = "1";
		}else{
			ipType = "2";
		}
		return ipType;
		
	}


	/**
	 * Runs on the GL thread and clears isLogining for any result. A login result (request 1)
	 * becomes, e.g., "LOGIN|123|ab%2Bc|1". The token is URL-encoded, so a '|' inside it becomes
	 * %7C and cannot split the message. Other results are sent back to the UI thread for the
	 * payment helper.
	 */
	public static void onActivityResult(final int requestCode, final int resultCode, final Intent data){
		_context.runOnGLThread(new Runnable() {	
			@Override
			public void run() {
				isLogining = false;
				if(requestCode == 1 && resultCode == Login.LOGIN_RESULTCODE){
					try {
						String Access_token = data.getStringExtra("Access_token");
						String uid = data.getStringExtra("Sdkuid");
						String token = URLEncoder.encode(Access_token,"utf-8");
						//第4个参数代表是否显示更多充值按钮
						String ipType = getThirdPayVisible();
						
						luacallback("LOGIN|"+uid+"|"+token+"|"+ipType);
						
						
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}else{
					if(pay != null){
						_context.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								pay.onActivityResult(requestCode, resultCode, data);
								
							}
						});
					}	
				}
			}
		});

 
	}
	public static void onNewIntent(Intent intent){
		
	}
	/**
	 * Passes uid before lnid, the reverse of this method's own parameter order.
	 */
	public static void startEyouService(String lnid, String uid, String serverid) {
		PayListener.startEyouService(_context, uid, lnid, serverid);
	}

	/**
	 * Registered with the SDK in initSdk; forwards result to Lua as "FACEBOOK|result", and error
	 * is only logged.
	 */
	static class GameSDKCallee implements SDKCallback {

		GameSDKCallee() {
		}

		@Override
		public void onComplete(final String result, final String error) {

			Log.e("cb_facebooknum", "result:" + result + " error:" + error);
			if (_luaCallback != 0) { // 操作完成
				Log.e("cb_facebook", "callback");
				luacallback("FACEBOOK" + "|" + result);
			}
		}

	}
	public static void getFacebook(final String uid, final String serverid, final String roleid) {
		_context.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				EYOUSDKCaller.getFacebookActivityQuantity(_context, uid , serverid, roleid);
			}
		});
	}
	public static void showFacebook(final String uid, final String serverid, final String roleid) {
		_context.runOnUiThread(new Runnable() {				
			@Override
			public void run() {
				GiftActivity.startForGift(_context, serverid, roleid, uid);
			}
		});
	}

	/**
	 * Opens the URL in whichever app handles ACTION_VIEW for it.
	 */
	public static void openWeb(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		_context.startActivity(intent);
	
	}
	public static void goGooglePlay(){
		EyouGameUtil.goGooglePlay(_context);
	}
}
