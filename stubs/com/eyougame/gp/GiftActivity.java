// Stand-in for the SDK's Facebook gift screen.
package com.eyougame.gp;

import android.app.Activity;
import android.content.Intent;

public class GiftActivity extends Activity {

	public static void startForGift(Activity activity, String serverid, String roleid, String uid) {
		activity.startActivity(new Intent(activity, GiftActivity.class).putExtra("serverid", serverid).putExtra("roleid", roleid)
				.putExtra("uid", uid));
	}
}
