/*
 * Checks SDK's device-facing calls against Robolectric's shadows of the network, telephony,
 * clipboard and storage services. JUnit makes a new test instance for every test, so the game
 * field builds and sets up a fresh activity each time, before any SDK call. network() fakes the
 * active connection and the mobile-data switch so each network state can be checked. The album
 * test runs the main looper before it looks for the saved file.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.StartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.util.EncryptUtils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The network, the platform record, the clipboard and the album. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();

    private void network(int type, boolean mobileData) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network at all. Any other value installs a connected
        // network of that ConnectivityManager type.
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        // The mobile-data switch is set along with every state, so the no-network case can also
        // turn it off.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(mobileData);
    }

    @Test
    public void netTechIsWifiThenWwanThenNo() {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        network(ConnectivityManager.TYPE_WIFI, true);
        assertEquals("wifi", SDK.getNetTech());
        network(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals("wwan", SDK.getNetTech());
        // With no active network and data off the answer is "no", even though the Wi-Fi connection
        // info from earlier is still set.
        network(-1, false);
        assertEquals("no", SDK.getNetTech());
    }

    @Test
    public void platformInfoDecryptsToTheDeviceRecord() throws Exception {
        // 46000 is the only value set by hand; it must come back as the fifth field of the record.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        // getPlatformInfo returns the record encrypted. Decrypting it must give eight fields
        // joined by |: "android", the model, the SDK level, the device, the operator, the two
        // arguments in order, and "0".
        String record = EncryptUtils.decrypt3DES(SDK.getPlatformInfo("1.0.1", "ft"));
        assertEquals(String.join("|", "android", Build.MODEL, String.valueOf(Build.VERSION.SDK_INT), Build.DEVICE,
                "46000", "1.0.1", "ft", "0"), record);
    }

    @Test
    public void toClipboardSetsThePrimaryClip() {
        SDK.toClipboard("invite code");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void toAlbumWritesAJpegAndAsksForAScan() {
        // Sends 24 zero bytes for a 2 by 3 picture. The main looper is then run so that the folder
        // is read only after whatever toAlbum left pending has finished.
        assertTrue(SDK.toAlbum(new byte[2 * 3 * 4], 2, 3));
        idle();
        File[] shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots").listFiles();
        assertEquals(1, shots.length);
        // The file name must be exactly fourteen digits followed by .jpg.
        assertTrue(shots[0].getName().matches("\\d{14}\\.jpg"));
        // A width of 2 shows the file decodes as a picture of the requested size.
        assertEquals(2, BitmapFactory.decodeFile(shots[0].getPath()).getWidth());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The first broadcast must ask the media scanner to scan exactly the saved file's path.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(shots[0].getPath(), broadcasts.get(0).getData().getPath());
    }
}
