// Stand-in for the ad SDK's bridge protocol: values read by int key.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {

    int intValue(int key);

    long longValue(int key);

    float floatValue(int key);

    <T> T objectValue(int key, Class<T> cls);
}
