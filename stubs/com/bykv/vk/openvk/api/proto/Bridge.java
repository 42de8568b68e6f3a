package com.bykv.vk.openvk.api.proto;

/**
 * Stand-in for the ad SDK's bridge protocol: a caller that also exposes its own values.
 */
public interface Bridge extends Caller {

    ValueSet values();
}
