// Stand-in for the SDK's game-server calls: the server that counts a role's Facebook activities is not here.
package com.eyougame.gp.callback;

import android.content.Context;

public class EYOUSDKCaller {

	private static SDKCallback callback;

	public static void getInstance(Context context, SDKCallback sdkCallback) {
		callback = sdkCallback;
	}

	public static void getFacebookActivityQuantity(Context context, String uid, String serverid, String roleid) {
		callback.onComplete("0", null);
	}
}
