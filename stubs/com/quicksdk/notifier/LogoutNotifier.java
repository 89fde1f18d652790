// Stand-in for QuickSDK's LogoutNotifier, which is not served by a registry: what the game is told.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
