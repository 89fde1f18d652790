/*
 * Relays the Cocos2d-x game activity's callbacks to SDK. Each override runs the parent's version
 * first and only then passes the activity and the callback's arguments on. Android requires super
 * for most of these lifecycle calls, and running the engine first means SDK's delegates see an
 * activity the engine has already set up. The back key and key events are the exceptions, because
 * SDK gets the first say on both.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands each Android callback to SDK's static method of the same name.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext is the earliest lifecycle call, so this is the first time SDK sees the
        // activity, before onCreate.
        SDK.attachBaseContext(this, base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDK.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDK.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDK.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDK.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDK.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super runs first, so the Bundle already holds the views' saved state when SDK adds
        // anything of its own.
        SDK.onSaveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDK.onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDK.onWindowFocusChanged(this, hasFocus);
    }

    /** The back key is the game's: SDK's delegate decides, and the activity is not finished here. */
    @Override
    public void onBackPressed() {
        SDK.onBackPressed(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The || short-circuits. When SDK returns true, the event is consumed and Android's own
        // dispatch never runs, which includes the back key's route to onBackPressed. Only when SDK
        // returns false does the default handling run.
        return SDK.dispatchKeyEvent(this, event) || super.dispatchKeyEvent(event);
    }
}
