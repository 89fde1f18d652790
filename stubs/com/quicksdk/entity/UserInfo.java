// Stand-in for QuickSDK's signed-in account, which is not served by a registry:
// the account that the user entered, with a token made for this sign-in.
package com.quicksdk.entity;

import java.util.UUID;

public class UserInfo {
    private final String uid;
    private final String token = UUID.randomUUID().toString();

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }

    /** The channel's account is the one that the user entered. */
    public String getPlatformUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
