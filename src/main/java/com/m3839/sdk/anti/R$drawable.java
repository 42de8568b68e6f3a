package com.m3839.sdk.anti;

/**
 * Generated resource holder with no drawable entries.
 */
public final class R$drawable {
}
