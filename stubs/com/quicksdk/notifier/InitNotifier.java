// Stand-in for QuickSDK's InitNotifier, which is not served by a registry: what the game is told.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
