package com.calvanor;

/**
 * This is a dummy AdSDK when there has not a AdSDK
 *
 */
public final class AdSDK extends BasicAdSDK{
}
