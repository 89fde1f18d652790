/*
 * Final payment SDK that adds nothing, so every call behaves as in BasicPaySDK.
 */
package com.calvanor;

public final class PaySDK extends BasicPaySDK{
}
