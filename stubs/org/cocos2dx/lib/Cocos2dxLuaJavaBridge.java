// Stand-in for the Cocos2d-x Lua bridge: there is no Lua VM here, so what Lua would receive is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	/**
	 * Only logs here; the Cocos2d-x method is native.
	 */
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionId + " " + value);
	}
}
