/*
 * Answers single questions about the device's state through Android settings, system services and
 * the file system, using only the Context given at construction. Nothing is cached: every call
 * queries the system again, so a result reflects the network, SIM or settings at that moment.
 */
package com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Look-ups of the device's state, for DeviceInfo.
 */
public class AndroidUtil {
    /**
     * Every directory ends in a slash because isSuEnable appends "su" directly to it; an entry
     * added without the slash would test a wrong path such as "/sbinsu".
     */
    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
    private final Context context;

    public AndroidUtil(Context context) {
        this.context = context;
    }

    /**
     * @return the name that the user gave the device, else its build name
     */
    public String getDeviceName() {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name == null ? Build.DEVICE : name;
    }

    /**
     * @return the MCC and MNC of the SIM's operator, "" without a SIM
     */
    public String getSubscriptionOperatorType() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony.getSimOperator();
    }

    /**
     * @return whether an su binary lies in one of the usual places
     */
    public boolean isSuEnable() {
        for (String dir : SU_DIRS) {
            // Only the file's existence is tested, not whether it can run; the first directory
            // that holds one ends the search with true.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the SSID of the Wi-Fi network in use, "" when the device is not on Wi-Fi
     */
    public String getSsid() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Three cases give "": there is no active network, the active network is not Wi-Fi, or a
        // Wi-Fi network is not yet connected. Only the active network's type counts, so a device
        // routing over mobile data gets "" even while Wi-Fi is associated.
        if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI || !network.isConnected()) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getSSID();
    }

    /**
     * @return whether mobile data is switched on
     */
    public boolean isMobileDataEnabled() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony.isDataEnabled();
    }
}
