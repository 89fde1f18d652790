/*
 * Static bridge between the hosting AppActivity, the Lua game code and five pluggable SDK objects
 * for user account, logging, payment, ads and sharing. attachBaseContext must run first: it
 * instantiates each SDK by reflection, falling back to a Basic default, and creates the DeviceInfo
 * helper. Each lifecycle callback then records the activity in the shared static field and
 * forwards the event to the SDKs in a fixed order: user, logger, buyer, advert, show. The public
 * static methods act on the last recorded activity. They post UI work to the UI thread and hand
 * the logger to payment and ad calls so those can record events.
 */
package org.cocos2dx.lua;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;

import com.calvanor.BasicAdSDK;
import com.calvanor.BasicLogSDK;
import com.calvanor.BasicPaySDK;
import com.calvanor.BasicShareSDK;
import com.calvanor.BasicUserSDK;
import com.tool.DeviceInfo;
import com.util.EncryptUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

final class SDK {
    /**
     * Request code for the combined permission request made in onCreate.
     * onRequestPermissionsResult runs its own follow-up only for results carrying this code,
     * though every SDK still sees all results.
     */
    private static final int REQUEST_CODE_FROMSDK = 2001;
    /**
     * Most recent activity passed to any callback. Nearly every callback reassigns it and
     * onDestroy sets it to null, so the public bridge methods need a live activity between
     * onCreate and onDestroy.
     */
    private static AppActivity activity;
    /**
     * The SDK fields stay null until attachBaseContext fills them; only onPause and
     * onWindowFocusChanged check for that.
     */
    private static BasicUserSDK user;
    private static BasicLogSDK logger;
    private static BasicPaySDK buyer;
    private static BasicAdSDK advert;
    private static BasicShareSDK show;
    private static DeviceInfo deviceInfo;

    /**
     * Consumes only the release of the back key and hands it to the user SDK's exit flow. The key
     * press itself and all other keys return false, so the activity handles them normally.
     */
    static boolean dispatchKeyEvent(AppActivity context, KeyEvent event) {
        activity = context;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            user.exit(context);
            return true;
        }
        return false;
    }

    static void onActivityResult(AppActivity context, int requestCode, int resultCode, Intent data) {
        activity = context;
        user.onActivityResult(context, requestCode, resultCode, data);
        logger.onActivityResult(context, requestCode, resultCode, data);
        buyer.onActivityResult(context, requestCode, resultCode, data);
        advert.onActivityResult(context, requestCode, resultCode, data);
        show.onActivityResult(context, requestCode, resultCode, data);
    }



    static void onConfigurationChanged(AppActivity context, Configuration newConfig) {
        activity = context;
        user.onConfigurationChanged(context, newConfig);
        logger.onConfigurationChanged(context, newConfig);
        buyer.onConfigurationChanged(context, newConfig);
        advert.onConfigurationChanged(context, newConfig);
        show.onConfigurationChanged(context, newConfig);
    }

    /**
     * Forwards creation to every SDK. Then, unless the user SDK says it handles permissions
     * itself, it merges the denied permissions of all SDKs and DeviceInfo into one set and asks
     * for them in a single request. A permission denied by several SDKs is requested once, because
     * the set drops duplicates.
     */
    static void onCreate(AppActivity context, Bundle savedInstanceState) {
        activity = context;
        user.onCreate(context, savedInstanceState);
        logger.onCreate(context, savedInstanceState);
        buyer.onCreate(context, savedInstanceState);
        advert.onCreate(context, savedInstanceState);
        show.onCreate(context, savedInstanceState);
        //request permission
        if(!user.handlePermissionSelf()) {
            // The set returned by the user SDK is the accumulator; the other SDKs' entries are
            // added into it.
            Set<String> permissionSet = user.deniedPermissions(context);
            permissionSet.addAll(logger.deniedPermissions(context));
            permissionSet.addAll(buyer.deniedPermissions(context));
            permissionSet.addAll(advert.deniedPermissions(context));
            permissionSet.addAll(show.deniedPermissions(context));
            permissionSet.addAll(deviceInfo.deniedPermissions(context));
            // With nothing denied, no dialog is shown and this code does not trigger
            // onRequestPermissionsResult.
            if(!permissionSet.isEmpty()) {
                String[] deniedPermissions = permissionSet.toArray(new String[0]);
                ActivityCompat.requestPermissions(context, deniedPermissions, REQUEST_CODE_FROMSDK);
            }
        }
    }

    /**
     * activity is cleared only after every SDK has run its own teardown.
     */
    static void onDestroy(AppActivity context) {
        user.onDestroy(context);
        logger.onDestroy(context);
        buyer.onDestroy(context);
        advert.onDestroy(context);
        show.onDestroy(context);
        activity = null;
    }

    static void onNewIntent(AppActivity context, Intent intent) {
        activity = context;
        user.onNewIntent(context, intent);
        logger.onNewIntent(context, intent);
        buyer.onNewIntent(context, intent);
        advert.onNewIntent(context, intent);
        show.onNewIntent(context, intent);
    }

    /**
     * Unlike most callbacks, this one and onWindowFocusChanged tolerate a null user, that is, a
     * call before attachBaseContext set up the SDKs. Only user is checked because
     * attachBaseContext assigns all five together.
     */
    static void onPause(AppActivity context) {
        activity = context;
        if(null != user) {
            user.onPause(context);
            logger.onPause(context);
            buyer.onPause(context);
            advert.onPause(context);
            show.onPause(context);
        }
    }

    /**
     * After all SDKs see the result, a result for this class's own request gets a follow-up. An
     * empty permissions array returns at once. If the user SDK still reports a denied permission,
     * exitConfirmed is called. Otherwise the user SDK is initialised when its init has not
     * happened or has failed.
     */
    static void onRequestPermissionsResult(AppActivity context, int requestCode, String[] permissions, int[] grantResults) {
        activity = context;
        user.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
        logger.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
        buyer.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
        advert.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
        show.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
        if(REQUEST_CODE_FROMSDK == requestCode) {
            // An empty array arrives when the permission interaction was interrupted, so no
            // decision is made on it.
            if(0 == permissions.length) {
                return;
            }
            // Only the user SDK's permissions are rechecked here; permissions denied for the other
            // SDKs or DeviceInfo do not stop initialisation.
            Set<String> permissionSet = user.deniedPermissions(context);
            if(!permissionSet.isEmpty()) {
                user.exitConfirmed(context);
                return;
            }
            try {
                int status = user.initStatus();
                if(BasicUserSDK.NOT_HAPPEN == status || BasicUserSDK.FAILURE == status) {
                    user.initSDK(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void onRestart(AppActivity context) {
        activity = context;
        user.onRestart(context);
        logger.onRestart(context);
        buyer.onRestart(context);
        advert.onRestart(context);
        show.onRestart(context);
    }

    static void onRestoreInstanceState(AppActivity context, Bundle savedInstanceState) {
        activity = context;
        user.onRestoreInstanceState(context, savedInstanceState);
        logger.onRestoreInstanceState(context, savedInstanceState);
        buyer.onRestoreInstanceState(context, savedInstanceState);
        advert.onRestoreInstanceState(context, savedInstanceState);
        show.onRestoreInstanceState(context, savedInstanceState);
    }

    static void onResume(AppActivity context) {
        activity = context;
        user.onResume(context);
        logger.onResume(context);
        buyer.onResume(context);
        advert.onResume(context);
        show.onResume(context);
    }

    static void onSaveInstanceState(AppActivity context, Bundle outState) {
        activity = context;
        user.onSaveInstanceState(context, outState);
        logger.onSaveInstanceState(context, outState);
        buyer.onSaveInstanceState(context, outState);
        advert.onSaveInstanceState(context, outState);
        show.onSaveInstanceState(context, outState);
    }

    static void onStart(AppActivity context) {
        activity = context;
        user.onStart(context);
        logger.onStart(context);
        buyer.onStart(context);
        advert.onStart(context);
        show.onStart(context);
    }

    static void onStop(AppActivity context) {
        activity = context;
        user.onStop(context);
        logger.onStop(context);
        buyer.onStop(context);
        advert.onStop(context);
        show.onStop(context);
    }

    static void onWindowFocusChanged(AppActivity context, boolean hasFocus) {
        activity = context;
        if(null != user) {
            user.onWindowFocusChanged(context, hasFocus);
            logger.onWindowFocusChanged(context, hasFocus);
            buyer.onWindowFocusChanged(context, hasFocus);
            advert.onWindowFocusChanged(context, hasFocus);
            show.onWindowFocusChanged(context, hasFocus);
        }
    }

    static void onBackPressed(AppActivity context) {
        activity = context;
        user.onBackPressed(context);
    }

    /**
     * Must be the first call into this class: it creates every SDK object and the DeviceInfo that
     * the other methods use. Only after all of them exist does the user SDK attach to the base
     * context.
     */
    static void attachBaseContext(AppActivity context, Context base) {
        activity = context;
        try {
            // The flavor-specific class is looked up by name and needs an accessible no-argument
            // constructor. If the class is absent or cannot be instantiated, the Basic default is
            // used; the same pattern repeats for each SDK below.
            user = (BasicUserSDK) Class.forName("com.elvovel.UserSDK").newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            user = new BasicUserSDK();
        }

        try {
            logger = (BasicLogSDK) Class.forName("com.elvovel.LogSDK").newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            logger = new BasicLogSDK();
        }

        try {
            buyer = (BasicPaySDK) Class.forName("com.elvovel.PaySDK").newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            buyer = new BasicPaySDK();
        }

        try {
            advert = (BasicAdSDK) Class.forName("com.elvovel.AdSDK").newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            advert = new BasicAdSDK();
        }

        try {
            show = (BasicShareSDK) Class.forName("com.elvovel.ShareSDK").newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            show = new BasicShareSDK();
        }
        deviceInfo = new DeviceInfo();
        user.attachBaseContext(context, base);
    }

    /**
     * Returns wifi, wwan or no, as decided by DeviceInfo for the current activity.
     */
    public static String getNetTech() {
        return deviceInfo.getNetTech(activity);
    }

    /**
     * Saves raw ARGB_8888 pixels as a JPEG under DCIM/Screenshots and asks the media scanner to
     * index it. data must hold at least width times height times 4 bytes; for example, 100x50
     * needs 20000. A shorter array makes copyPixelsFromBuffer throw, which is caught and yields
     * false.
     */
    public static boolean toAlbum(byte[] data, int width, int height) {
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if(!dcimDir.exists()) {
            dcimDir.mkdirs();
        }
        File dir = new File(dcimDir, "Screenshots");
        if(!dir.exists()) {
            dir.mkdirs();
        }
        String format = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Date date = new Date();
        // The name is the local time down to the second, fourteen digits plus .jpg. Two saves
        // within the same second therefore map to the same file, and the later one overwrites the
        // earlier.
        String fileName = dateFormat.format(date) + ".jpg";
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        boolean ret = false;
        try {
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            ByteBuffer buffer = ByteBuffer.wrap(data);
            bmp.copyPixelsFromBuffer(buffer);
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The stream is closed again in finally,
            // where any exception is ignored, including one from a second close or from a stream
            // that was never opened.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The scan broadcast is posted to the UI thread, and ret is set true before it runs.
            // So true means the file was written, not that it was indexed.
            activity.runOnUiThread(() -> {
                Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                activity.sendBroadcast(scan);
            });
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (Exception e) {}
        }
        return ret;
    }

    /**
     * The clip is built on the calling thread but set on the clipboard only from the UI thread.
     */
    public static void toClipboard(String sdata) {
        final ClipData data = ClipData.newPlainText("PlainText", sdata);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(data);
            }
        });
    }

    /**
     * Returns false at once when the share SDK is disabled. Otherwise it builds the bitmap on the
     * calling thread, with the same byte-count rule as toAlbum, and returns true as soon as the
     * share is posted to the UI thread, before it completes. An undersized array throws here,
     * because nothing catches it.
     */
    public static boolean share(byte[] data, int width, int height, final String desc) {
        if(!hasSocialMedia()) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        final Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buffer);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each share is followed by a use_social_media event with zero cost and empty
                // session and params.
                show.share(activity, bmp, desc);
                /* log social media */
                logger.logEvent(activity, "use_social_media", 0.0, "", "");
            }
        });
        return true;
    }

    public static void dashboard() {
        user.dashboard(activity);
    }

    public static void changelanguage(String lang) { user.changelanguage(activity, lang); }

    public static boolean isInitDone() throws Exception {
        return BasicUserSDK.SUCCESS == user.initStatus();
    }

    /**
     * Drives user SDK initialisation. When init has not happened or has failed, initSDK is posted
     * to the UI thread, and an error from it is only printed. When init has already succeeded, the
     * Lua global SDKdidInit is called directly with an empty string. Any other status returns
     * without action.
     */
    public static void init() throws Exception {
        int status = user.initStatus();
        if(BasicUserSDK.NOT_HAPPEN != status && BasicUserSDK.FAILURE != status) {
            if(BasicUserSDK.SUCCESS != status) {
                return;
            }
            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidInit", "");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    user.initSDK(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static boolean isLogined() throws Exception {
        Log.i("SDK", "isLogined OK");
        return BasicUserSDK.SUCCESS == user.loginStatus();
    }

    public static void showSDKStore() throws Exception {
        buyer.showSDKStore();
    }

    /**
     * Throws unless init has succeeded. A login that has not happened or has failed is started on
     * the UI thread. An existing successful login throws "Logout first.", and any other status
     * does nothing.
     */
    public static void login() throws Exception {
        if(!isInitDone()) {
            throw new Exception("Init UserSDK first.");
        }
        int status = user.loginStatus();
        if(BasicUserSDK.NOT_HAPPEN == status || BasicUserSDK.FAILURE == status) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        user.login(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if(BasicUserSDK.SUCCESS == status) {
            throw new Exception("Logout first.");
        }
    }

    /**
     * logout, uncacheCurrentAccount and openStore only post their call to the UI thread and return
     * at once.
     */
    public static void logout() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                user.logout(activity);
            }
        });
    }

    public static void uncacheCurrentAccount() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                user.uncacheCurrentAccount(activity);
            }
        });
    }

    public static void openStore() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                user.openStore();
            }
        });
    }

    public static int getCustomChannel() {
        return user.getCustomChannel();
    }

    public static String getSDKChannel() {
        return user.getSDKChannel();
    }

    public static void initLogger(String config) {
        logger.initSDK(activity, config);
    }

    public static void logEvent(String event, double cost, String session, String params) {
        logger.logEvent(activity, event, cost, session, params);
    }

    public static void logEvent(String event, double cost, String session, String oid, String rid, String params) {
        logger.logEvent(activity, event, cost, session, oid, rid, params);
    }

    /**
     * Encrypts the pipe-joined device string from DeviceInfo as UTF-8 with 3DES and returns it
     * Base64-encoded. Any failure, such as a key the cipher rejects, is printed and yields an
     * empty string rather than null.
     */
    public static String getPlatformInfo(String vf, String ft) {
        try {
            return EncryptUtils.encrypt3DES(deviceInfo.getPlatformInfo(activity, vf, ft).getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChannel() {
        return logger.getChannel();
    }

    public static String getDeviceId() {
        return logger.getDeviceId(activity);
    }

    /**
     * Numeric arguments arrive as double and are narrowed by Java casts, which truncate toward
     * zero. For example, level 12.9 becomes 12 and rank -3.7 becomes -3, while power is passed
     * unchanged. The logger receives the role before the buyer.
     */
    public static void setRole(double roleId, String serverId, String serverName, String roleName, double level, double vipLevel,
                               double balance, double power, double rank, String guild) {
        Log.i("SDK", "setRole OK");
        logger.setRole((int)roleId, serverId, serverName, roleName, (int)level, (int)vipLevel, (long)balance, power, (int)rank, guild);
        buyer.setRole((int)roleId, serverId, serverName, roleName, (int)level, (int)vipLevel, (long)balance, power, (int)rank, guild);
    }

    /**
     * Extended variant with the same narrowing rules: diamond, register, roleCreateTime and cash
     * become long, while vipExp, vipEndTime and exVip become int.
     */
    public static void setRole(double roleId, String serverId, String serverName, String roleName, double level, double vipLevel, double balance,
                               double power, double rank, String guild, double diamond, double vipExp, double register, String gender,
                               double roleCreateTime, double vipEndTime, double cash, double exVip) {
        Log.i("SDK", "setRoleNew OK");
        logger.setRole((int)roleId, serverId, serverName, roleName, (int)level, (int)vipLevel, (long)balance, power, (int)rank, guild, (long)diamond, (int)vipExp,
                (long)register, gender, (long)roleCreateTime, (int)vipEndTime, (long)cash, (int)exVip);
        buyer.setRole((int)roleId, serverId, serverName, roleName, (int)level, (int)vipLevel, (long)balance, power, (int)rank, guild, (long)diamond, (int)vipExp,
                (long)register, gender, (long)roleCreateTime, (int)vipEndTime, (long)cash, (int)exVip);
    }

    /**
     * The buyer submits first and receives the logger so it can record events; the logger then
     * gets the same truncated type.
     */
    public static void submitRole(double type) throws Exception {
        buyer.submitRole(activity, (int)type, logger);
        logger.submitRole(activity, (int)type);
    }

    /**
     * amount is truncated to int for both SDKs, so 9.99 becomes 9.
     */
    public static void setBill(String billno, String uid, double amount, String username, String bid, String device,
                               String idfa, String idfv, String ext) {
        logger.setBill(billno, uid, (int)amount, username, bid, device, idfa, idfv, ext);
        buyer.setBill(billno, uid, (int)amount, username, bid, device, idfa, idfv, ext);
    }

    /**
     * Starts payment only while a login has succeeded, and logs out instead when it has not. The
     * login check runs on the calling thread and the payment on the UI thread, where its
     * exceptions are printed.
     */
    public static void peyBill() throws Exception {
        if(isLogined()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        buyer.payBill(activity, logger);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            logout();
        }
    }

    /**
     * Unlike peyBill, a missing login makes this a silent no-op.
     */
    public static void checkBill() throws Exception {
        if(isLogined()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        buyer.checkBill(activity, logger);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Ad loading and playback run on the calling thread, not the UI thread, and pass the logger
     * through.
     */
    public static boolean loadAd(String role) {
        return advert.load(activity, role, logger);
    }

    public static String playAd(String role) {
        return advert.play(activity, role, logger);
    }

    public static void showAgree(String check) {
        user.showAgree(activity, check);
    }

    /**
     * The share SDK's enabled flag is what gates share.
     */
    public static boolean hasSocialMedia() {
        return show.isEnabled();
    }
}
