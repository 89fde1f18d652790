// Stand-in for QuickSDK's account service, which is not served by a registry. Its login screen
// is the account that the user entered (enterAccount, called in the user's place): login reports
// it with a token made here, and cancels when none was entered. Logout and a switch of account
// report through their notifiers; the game's role is kept and logged.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User INSTANCE = new User();
    private String account;
    private GameRoleInfo role;

    public static User getInstance() {
        return INSTANCE;
    }

    /** The user's entry on the login screen: an account, or null to leave it unentered. */
    public void enterAccount(String account) {
        this.account = account;
    }

    /** The user's switch to another account from the SDK's menu. */
    public void switchAccount(String account) {
        this.account = account;
        final UserInfo user = new UserInfo(account);
        QuickSDK.post(() -> QuickSDK.getInstance().switchAccountNotifier.onSuccess(user));
    }

    public void login(Activity act) {
        final QuickSDK sdk = QuickSDK.getInstance();
        if (account == null || account.isEmpty()) {
            QuickSDK.post(() -> sdk.loginNotifier.onCancel());
        } else {
            final UserInfo user = new UserInfo(account);
            QuickSDK.post(() -> sdk.loginNotifier.onSuccess(user));
        }
    }

    public void logout(Activity act) {
        QuickSDK.post(() -> QuickSDK.getInstance().logoutNotifier.onSuccess());
    }

    public void setGameRoleInfo(Activity act, GameRoleInfo role, boolean isCreate) {
        this.role = role;
        Log.i("QuickSDK", (isCreate ? "create role " : "update role ") + this.role);
    }
}
