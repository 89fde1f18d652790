package com.calvanor;

/**
 * This is a dummy ShareSDK when there has not a ShareSDK
 *
 */
public final class ShareSDK extends BasicShareSDK{
}
