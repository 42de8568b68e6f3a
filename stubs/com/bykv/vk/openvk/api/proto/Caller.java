// Stand-in for the ad SDK's bridge protocol: one call by type code, with values in and a typed
// result out.
package com.bykv.vk.openvk.api.proto;

public interface Caller {

    <T> T call(int type, ValueSet values, Class<T> returnType);
}
