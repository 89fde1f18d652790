/*
 * Collects device facts for the Lua bridge: a pipe-separated platform string, a coarse network
 * type, and the set of this class's own required permissions that have not been granted. Each
 * query builds a fresh AndroidUtil from the activity's application context, so no state is kept
 * between calls apart from the permission list.
 */
package com.tool;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.util.AndroidUtil;

import java.util.HashSet;
import java.util.Set;

public class DeviceInfo {
    private String[] permissions;

    public DeviceInfo() {
        // The list starts empty and nothing shown changes it, so deniedPermissions always returns
        // an empty set.
        permissions = new String[0];
    }

    public String[] getPermissions() {
        return permissions;
    }

    public Set<String> deniedPermissions(Activity activity) {
        Set<String> deniedPermissions = new HashSet<>(permissions.length);
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(activity, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * Joins eight fields with a pipe: the literal android, the model, the SDK level, the device
     * name, the operator type, the caller's vf and src, then 1 if su is available or else 0. For
     * example, SDK 30 without su gives android|<model>|30|<device>|<operator>|vf|src|0.
     */
    public String getPlatformInfo(Activity activity, String vf, String src) {
        AndroidUtil util = new AndroidUtil(activity.getApplicationContext());
        String feat = "android";
        String madl = Build.MODEL;
        String vsdk = String.valueOf(Build.VERSION.SDK_INT);
        String devn = util.getDeviceName();
        String oper = util.getSubscriptionOperatorType();
        String root = util.isSuEnable() ? "1" : "0";
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s", feat, madl, vsdk, devn, oper, vf, src, root);
    }

    /**
     * Wi-Fi wins over mobile data: a non-empty SSID returns wifi even when mobile data is on.
     * getSsid must not return null.
     */
    public String getNetTech(Activity activity) {
        AndroidUtil util = new AndroidUtil(activity.getApplicationContext());
        String ssid = util.getSsid();
        if(!ssid.isEmpty()) {
            return "wifi";
        }
        if(util.isMobileDataEnabled()) {
            return "wwan";
        }
        return "no";
    }
}
