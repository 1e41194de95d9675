// Stand-in for the SDK's background service: it does nothing.
package com.eyougame.gp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EYOUService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
