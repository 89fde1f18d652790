// Stand-in for the Cocos2d-x engine's Lua-Java bridge, which is not served by a registry.
// There is no Lua here: each call is logged under the tag "Lua" as function(argument),
// so that a run reads what Lua was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    /**
     * The engine's native version returns an int.
     */
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Lua", luaFunctionName + "(" + value + ")");
    }
}
