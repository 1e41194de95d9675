// Stand-in for the SDK's other-payments screen.
package com.eyougame.gp;

import android.app.Activity;
import android.content.Intent;

public class MorePayActivity extends Activity {

	public static void startForMorePay(Activity activity, String sid, String uid, String lnid, String serverString) {
		activity.startActivity(new Intent(activity, MorePayActivity.class).putExtra("sid", sid).putExtra("uid", uid)
				.putExtra("lnid", lnid).putExtra("serverString", serverString));
	}
}
