package com.m3839.sdk.anti;

/**
 * Generated resource holder with no style entries.
 */
public final class R$style {
}
