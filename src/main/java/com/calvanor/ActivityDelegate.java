/*
 * Defines the empty base for the activity's SDK delegates. A delegate overrides only the Android
 * callbacks it cares about and inherits bodies that do nothing for all the others.
 * deniedPermissions is the only method that returns something.
 */
package com.calvanor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of every SDK delegate: SDK hands each Android callback of the game's activity to it.
 * Each callback does nothing here; a delegate overrides those it needs.
 */
public abstract class ActivityDelegate {
    /**
     * Android calls attachBaseContext before onCreate, so an override here runs before the
     * activity has any window or views.
     */
    public void attachBaseContext(Activity act, Context base) {}

    public void onCreate(Activity act, Bundle savedInstanceState) {}

    public void onStart(Activity act) {}

    public void onRestart(Activity act) {}

    public void onResume(Activity act) {}

    public void onPause(Activity act) {}

    public void onStop(Activity act) {}

    public void onDestroy(Activity act) {}

    public void onNewIntent(Activity act, Intent intent) {}

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {}

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {}

    public void onConfigurationChanged(Activity act, Configuration newConfig) {}

    public void onSaveInstanceState(Activity act, Bundle outState) {}

    public void onRestoreInstanceState(Activity act, Bundle savedInstanceState) {}

    public void onWindowFocusChanged(Activity act, boolean hasFocus) {}

    public void onBackPressed(Activity act) {}

    /**
     * @return a new set of the permissions that this delegate needs and that are not granted;
     * the caller adds the other delegates' to it. A delegate that needs none gives an empty set.
     */
    public Set<String> deniedPermissions(Activity act) {
        // Each call builds a new HashSet rather than sharing one, so a caller that adds to the
        // returned set cannot change what the next call returns.
        return new HashSet<>();
    }
}
