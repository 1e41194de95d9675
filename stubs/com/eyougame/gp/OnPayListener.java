// Stand-in for the SDK's pay listener type.
package com.eyougame.gp;

public interface OnPayListener {
	void onClose();
}
