// Stand-in for QuickSDK's lifecycle and init entry, which is not served by a registry.
// Init succeeds for a non-empty product code and key; the exit dialog's confirm reports
// through the ExitNotifier. The lifecycle calls have nothing to do here.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity act, String productCode, String productKey) {
        final QuickSDK sdk = QuickSDK.getInstance();
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            QuickSDK.post(() -> sdk.initNotifier.onFailed("", "product code and key are needed"));
        } else {
            QuickSDK.post(() -> sdk.initNotifier.onSuccess());
        }
    }

    public void exit(Activity act) {
        new AlertDialog.Builder(act).setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", (dialog, which) -> QuickSDK.getInstance().exitNotifier.onSuccess())
                .setNegativeButton("取消", null).show();
    }

    public void onCreate(Activity act) {}

    public void onStart(Activity act) {}

    public void onRestart(Activity act) {}

    public void onResume(Activity act) {}

    public void onPause(Activity act) {}

    public void onStop(Activity act) {}

    public void onDestroy(Activity act) {}

    public void onNewIntent(Intent intent) {}

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {}
}
