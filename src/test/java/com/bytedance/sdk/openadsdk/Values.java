/*
 * Implements ValueSet over a plain array so tests can pass values as the ad SDK side would, with
 * key n read as the n-th argument of of(...). Numeric reads cast to Number and convert, so an
 * Integer slot can also be read as a long or float, and objectValue casts with the given class.
 */
package com.bytedance.sdk.openadsdk;

import com.bykv.vk.openvk.api.proto.ValueSet;

/** A ValueSet holding the given values under keys 0, 1, 2, ... as the ad SDK side would send. */
public final class Values implements ValueSet {

    private final Object[] values;

    private Values(Object[] values) {
        this.values = values;
    }

    public static ValueSet of(Object... values) {
        return new Values(values);
    }

    @Override
    public int intValue(int key) {
        return ((Number) values[key]).intValue();
    }

    @Override
    public long longValue(int key) {
        return ((Number) values[key]).longValue();
    }

    @Override
    public float floatValue(int key) {
        return ((Number) values[key]).floatValue();
    }

    @Override
    public <T> T objectValue(int key, Class<T> cls) {
        return cls.cast(values[key]);
    }
}
