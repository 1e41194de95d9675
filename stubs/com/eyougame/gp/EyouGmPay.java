// Stand-in for the SDK's Google Play billing: every purchase stays unpaid and closes.
package com.eyougame.gp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EyouGmPay {

	private OnPayListener listener;

	public EyouGmPay(Context context) {
	}

	public void setOnCloseListener(OnPayListener onPayListener) {
		listener = onPayListener;
	}

	public void googlePlay(Context context, String sid, String uid, String lnid, String pName, String price, String ex, String sku, String serverString) {
		Log.i("EyouGmPay", sku + " " + price);
		listener.onClose();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("EyouGmPay", requestCode + " " + resultCode);
	}

	public void onDestroy() {
		listener = null;
	}
}
