package com.m3839.sdk.anti;

/**
 * Generated resource holder with no xml entries.
 */
public final class R$xml {
}
