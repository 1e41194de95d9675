// Stand-in for the SDK's callback type.
package com.eyougame.gp.callback;

public interface SDKCallback {
	void onComplete(String result, String error);
}
