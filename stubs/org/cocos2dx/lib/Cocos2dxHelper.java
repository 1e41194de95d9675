// Stand-in for the Cocos2d-x engine's helper: the texts of its exit dialog.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static String exitTitleText, exitMessageText, okText, cancelText;
	public static float okTextSize;
}
