/*
 * Forwards game log events to the QuickSDK Extend node upload with the first map string, and
 * supplies a device id that is never empty.
 */
package com.elvovel;

import android.app.Activity;
import android.util.Log;

import com.calvanor.BasicLogSDK;
import com.quicksdk.Extend;

public final class LogSDK extends BasicLogSDK {
	@Override
	public void logEvent(Activity context, String key, double val, String map, String json) {
		Extend.getInstance().uploadNode(context, key, map);
	}
	@Override
	public void logEvent(Activity context, String key, double val, String map1, String map2, String map3, String json) {
		// Unlike the shorter overload, this one also runs the base class handling before the
		// upload.
		super.logEvent(context, key, val, map1, map2, map3, json);
		Extend.getInstance().uploadNode(context, key, map1);
	}
	@Override
	public String getDeviceId(Activity context) {
		String id = super.getDeviceId(context);
		if (id.equals("")) {
			id = "123456";
		}
		Log.i("quicksdk", id);
		return id;
	}
}
