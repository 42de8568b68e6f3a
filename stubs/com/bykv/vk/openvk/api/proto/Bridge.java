// Stand-in for the ad SDK's bridge protocol: a caller that also exposes its own values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge extends Caller {

    ValueSet values();
}
