/*
 * Shows the QuickSDK splash on white, then opens the Cocos2d-x Lua activity found by class name;
 * the splash finishes even if that launch throws.
 */
package com.elvovel;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		try {
			Class actClass = Class.forName("org.cocos2dx.lua.AppActivity");
			Intent intent = new Intent(this, actClass);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		finish();
	}
}
