package com.calvanor;

/**
 * This is a dummy UserSdk when there has not a UserSdk
 *
 */
public final class UserSDK extends BasicUserSDK{
}
