package com.m3839.sdk.anti;

/**
 * Generated resource holder with no string entries.
 */
public final class R$string {
}
