package com.m3839.sdk.common;

/**
 * Generated resource holder with no xml entries.
 */
public final class R$xml {
}
