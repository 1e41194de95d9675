// Stand-in for the Cocos2d-x engine's activity: no GL thread here, so the main looper runs its tasks.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

	/**
	 * Posts to the main looper here; Cocos2d-x queues it on the GL render thread.
	 */
	public void runOnGLThread(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public void exitGame() {
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle(Cocos2dxHelper.exitTitleText)
			.setMessage(Cocos2dxHelper.exitMessageText)
			.setPositiveButton(Cocos2dxHelper.okText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					finish();
				}
			})
			.setNegativeButton(Cocos2dxHelper.cancelText, null)
			.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(Cocos2dxHelper.okTextSize);
	}
}
