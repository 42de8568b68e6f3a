// Stand-in for the ad SDK's bridge protocol: receives process events. It has a single method on
// purpose, because callers pass a null payload and an overload would make that ambiguous.
package com.bykv.vk.openvk.api.proto;

public interface EventListener {

    void onEvent(int event, Object payload);
}
