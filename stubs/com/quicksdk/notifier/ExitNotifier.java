// Stand-in for QuickSDK's ExitNotifier, which is not served by a registry: what the game is told.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
