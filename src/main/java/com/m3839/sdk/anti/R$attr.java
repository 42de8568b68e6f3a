package com.m3839.sdk.anti;

/**
 * Generated resource holder with no attribute entries.
 */
public final class R$attr {
}
