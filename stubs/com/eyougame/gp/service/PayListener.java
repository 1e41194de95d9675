// Stand-in for the SDK's starter of its background service.
package com.eyougame.gp.service;

import android.content.Context;
import android.content.Intent;

public class PayListener {

	public static void startEyouService(Context context, String uid, String lnid, String serverid) {
		context.startService(new Intent(context, EYOUService.class).putExtra("uid", uid).putExtra("lnid", lnid)
				.putExtra("serverid", serverid));
	}
}
