/*
 * Connects QuickSDK account services to the Cocos2d-x Lua game. onCreate registers notifiers for
 * init, login, logout, account switch and exit, then starts init with the product code and key.
 * The notifiers update the inherited _init and _login status fields and call Lua globals such as
 * SDKdidInit, SDKdidLogin and SDKdidLogout. Lifecycle calls are forwarded to Sdk, and the game's
 * login, logout and exit requests go to the SDK, whose notifiers report back.
 */
package com.elvovel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.calvanor.BasicUserSDK;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public final class UserSDK extends BasicUserSDK {
	/**
	 * Read by login: when true with a stored user, that user is reported without a new SDK login;
	 * switch cancel or failure clears both.
	 */
	private boolean switchOK = false;
	private UserInfo switchUserInfo;

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * Guards SDKdidInit so Lua gets it once, whether from the init notifier or from a later
	 * initSDK call.
	 */
	private boolean _SDKdidInit = false;
	private Param _product = Param.createBingHuoGuoDuZ4();
	@Override
	public void onCreate(final Activity activity, Bundle savedInstanceState) {
		// Landscape and Sdk.onCreate come before any notifier is set, and init is called last,
		// once every notifier is in place.
		QuickSDK.getInstance().setIsLandScape(true);
		Sdk.getInstance().onCreate(activity);
		_init = HAPPENING;
		Log.e("QuickUser", "onCreate OK");
		QuickSDK
		.getInstance()
		.setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				Log.e("QuickUser", "init ok." + "_init = 3");
				_init = SUCCESS;
				if (!_SDKdidInit) {
					//用户初始化成功
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidInit", "");
					_SDKdidInit = true;
                                }
			}

			@Override
			public void onFailed(String sid, String desc) {
				Log.e("QuickUser", "init fail:" + sid);
				_init = FAILURE;
			// Each failure calls init again with the same code and key; _init stays FAILURE until
			// a later success sets it.
			Sdk.getInstance().init(activity,_product.code, _product.key);
			}
		})
				.setLoginNotifier(new LoginNotifier() {

					@Override
					public void onSuccess(UserInfo user) {
						// A null user returns early, leaving _login unchanged and Lua unaware of
						// the result.
						if (null == user) {
							return;
						}
						Log.e("QuickUser", "login ok:" + user.getPlatformUid());
						//登录成功信息,需要传入游戏
						_login = SUCCESS;
						onLoginOK(activity, user);
					}

					@Override
					public void onCancel() {
						_login = FAILURE;
						// Function 104 is invoked only when the SDK reports it supported; logout
						// success does the same before SDKdidLogout.
						if (Extend.getInstance().isFunctionSupported(104)) {
							Extend.getInstance().callFunction(activity,
									104);
						}
						Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKLoginFail", "");
					}

					@Override
					public void onFailed(String sid, String desc) {
						Log.e("QuickUser", "login fail:" + sid);
						// A failure is handled exactly like a cancel: _login becomes FAILURE and Lua
						// gets SDKLoginFail.
						onCancel();
					}
				})
				.setLogoutNotifier(new LogoutNotifier() {
					@Override
					public void onSuccess() {
						Log.e("QuickUser", "logout ok.");
						if (Extend.getInstance().isFunctionSupported(
								104)) {
							Extend.getInstance().callFunction(activity,
									104);
						}
						// Resetting to NOT_HAPPEN tells the game there is no session.
						_login = NOT_HAPPEN;
						Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidLogout", "");
					}

					@Override
					public void onFailed(String sid, String desc) {
						Log.e("QuickUser", "logout fail: " + sid);
					}
				})
				.setSwitchAccountNotifier(new SwitchAccountNotifier() {

					@Override
					public void onSuccess(final UserInfo user) {
						if (null == user) {
							return;
						}
						Log.e("QuickUser", "switch ok:" + user.getUID());
						// Init goes back to HAPPENING and Lua hears of a logout first; one second
						// later, via a Handler on this thread's looper, both statuses become
						// SUCCESS and the new user is reported.
						_init = HAPPENING;
						Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidLogout", "");
						final Handler handler = new Handler();
						Runnable reportLogin = new Runnable() {
							@Override
							public void run() {
								_init = SUCCESS;
								_login = SUCCESS;
								//登录成功信息,需要传入游戏
								onLoginOK(activity, user);
							}
						};
						handler.postDelayed(reportLogin, 1000);
					}

					@Override
					public void onCancel() {
						switchOK = false;
						switchUserInfo = null;
						Log.e("QuickUser", "switch cancel.");
					}

					@Override
					public void onFailed(String sid, String desc) {
						switchOK = false;
						switchUserInfo = null;
						Log.e("QuickUser", "switch fail:" + sid);
					}
				})
				.setExitNotifier(new ExitNotifier()
				{
					@Override
					
					public void onSuccess() {
						Log.e("QuickUser", "exit confirmed.");
						// Confirming exit in the SDK dialog leads to the base class exit
						// confirmation.
						exitConfirmed(activity);
					}
					
					@Override
					public void onFailed(String sid, String desc)
					{
						Log.e("QuickUser", "exit fail:" + sid);
					}
				});
		Sdk.getInstance().init(activity, _product.code, _product.key);
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.e("QuickUser", "onDestroy ok:" + _init);
		Sdk.getInstance().onDestroy(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		Sdk.getInstance().onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		Sdk.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Sdk.getInstance().onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		Sdk.getInstance().onStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		Sdk.getInstance().onStop(activity);
	}

	@Override
	public int initStatus() {
		return _init;
	}

	@Override
	public void initSDK(Activity activity) {
		Log.e("QuickUser", "initSDK:" + _init);
		// Fires only when init already succeeded; if init is still pending, the init notifier
		// sends SDKdidInit instead.
		if(_init == SUCCESS) {
			if(!_SDKdidInit) {
				//用户初始化成功
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidInit", "");
				_SDKdidInit = true;
			}
	  }
	}

	@Override
	public int loginStatus() {
		return _login;
	}

	@Override
	public void login(Activity activity) {
		// _login stays HAPPENING while the SDK login runs; the stored switched-user path sets
		// SUCCESS at once and clears switchOK so that user is used once.
		_login = HAPPENING;
		if (switchOK&&null != switchUserInfo) {
			switchOK = false;
			_login = SUCCESS;
			onLoginOK(activity, switchUserInfo);
		} else {
			User.getInstance().login(activity);
		}
	}

	@Override
	public void logout(Activity activity) {
		User.getInstance().logout(activity);
	}

	@Override
	public void exit(Activity activity)
	{
		// When the SDK shows its own exit dialog, Sdk.exit is called and exitConfirmed follows
		// only from the exit notifier's success; otherwise the base exit runs directly.
		if(QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(activity);
		} else
			super.exit(activity);
	}

	@Override
	public void exitConfirmed(Activity activity)
	{
		super.exitConfirmed(activity);
	}

	@Override
	public int getCustomChannel()
	{
		String configChannel = Extend.getInstance().getExtrasConfig("customchl");
		// An empty customchl value falls back to the base channel; otherwise the text must be a
		// decimal integer, e.g. "12" gives 12, or parseInt throws.
		if(configChannel.isEmpty())
			return super.getCustomChannel();
		return Integer.parseInt(configChannel);
	}

	@Override
	public String getSDKChannel()
	{
		// The channel type number is turned into its decimal string.
		return "" + Extend.getInstance().getChannelType();
	}

	private void onLoginOK(Activity activity, UserInfo user) {
		// Builds the Lua argument list 'uid','token',-1, e.g. uid u1 and token t1 give
		// 'u1','t1',-1.
		StringBuilder sb = new StringBuilder();
		sb.append("'");
		sb.append(user.getUID());
		sb.append("','");
		sb.append(user.getToken());
		sb.append("',");
		sb.append(-1);
		Log.e("QuickUser", "Token received");
		// Function 103 runs, if supported, before Lua hears of the login.
		if (Extend.getInstance().isFunctionSupported(
				103)) {
			Extend.getInstance().callFunction(activity,
					103);
		}
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidLogin", sb.toString());
	}

	@Override
	public boolean handlePermissionSelf()
	{
		return  true;
	}
}
