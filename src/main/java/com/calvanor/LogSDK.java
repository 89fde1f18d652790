/*
 * Final log SDK that inherits every BasicLogSDK behavior unchanged.
 */
package com.calvanor;

public final class LogSDK extends BasicLogSDK{
}
