// Stand-in for QuickSDK's channel extensions, which are not served by a registry. It logs the
// nodes and functions that the game sends, and answers the channel's settings from the values
// that a run or a test sets: "" or none where unset.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Extend {
    private static final Extend INSTANCE = new Extend();
    private final Map<String, String> extrasConfig = new HashMap<>();
    private final Set<Integer> functions = new HashSet<>();
    private int channelType;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void uploadNode(Activity act, String node, String value) {
        Log.i("QuickSDK", "uploadNode " + node + " " + value);
    }

    public boolean isFunctionSupported(int function) {
        return functions.contains(function);
    }

    public void callFunction(Activity act, int function) {
        Log.i("QuickSDK", "callFunction " + function);
    }

    public String getExtrasConfig(String key) {
        String value = extrasConfig.get(key);
        return value == null ? "" : value;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setExtrasConfig(String key, String value) {
        extrasConfig.put(key, value);
    }

    public void setChannelType(int type) {
        channelType = type;
    }

    public void setFunctionSupported(int function, boolean supported) {
        if (supported) {
            functions.add(function);
        } else {
            functions.remove(function);
        }
    }
}
