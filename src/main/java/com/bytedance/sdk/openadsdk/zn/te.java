/*
 * Process-wide singleton bridge that answers numeric call types: 2 returns a value from its held
 * object, 3 the application context, 4 to 8 go to a provider's Caller, 9 registers an
 * EventListener and 10 returns the provider's entry for a key. The provider is set through
 * zn(c_2); until then types 4 to 8 and 10 return null, as do all unknown types.
 */
package com.bytedance.sdk.openadsdk.zn;

import android.app.Application;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import valueset.ValueSets;

public final class te implements Bridge {

    /**
     * Volatile lets the double-checked lock in zn() publish a fully constructed instance to other
     * threads.
     */
    private static volatile te zn;

    public static te zn() {
        if (zn == null) {
            synchronized (te.class) {
                if (zn == null) {
                    zn = new te();
                }
            }
        }

        return zn;
    }

    private zn te;
    private c_2 c;

    private te() {
        te = new zn();
    }

    public Application.ActivityLifecycleCallbacks c() {
        return te;
    }

    private void zn(final EventListener eventListener) {
        // When the held object invokes c() the listener gets event 1, and on zn() event 0, both
        // with null data.
        this.te.zn(new zn.zn_2() {
            @Override
            public void c() {
                eventListener.onEvent(1, null);
            }

            @Override
            public void zn() {
                eventListener.onEvent(0, null);
            }
        });
    }

    public void zn(c_2 provider) {
        this.c = provider;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        switch (type) {
            case 2:
                return (T) this.te.zn();
            case 3:
                return (T) TTAppContextHolder.getContext();
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Types 4 to 8 all go to the Caller stored under key 4; with no provider or no
                // such Caller they end with null.
                if (c != null) {
                    Caller caller = c.zn(4);
                    if (caller != null) {
                        return caller.call(type, valueSet, returnType);
                    }
                }
                break;
            case 9:
                // A value at position 0 that is not an EventListener, null included, is ignored.
                Object listener = valueSet.objectValue(0, Object.class);
                if (listener instanceof EventListener) {
                    zn((EventListener) listener);
                }
                break;
            case 10:
                if (c != null) {
                    int key = valueSet.intValue(0);
                    return (T) c.zn(key);
                }
                break;
            default:
                break;
        }

        return null;
    }

    @Override
    public ValueSet values() {
        return ValueSets.builder()
                .putInt(10000, 5)
                .build();
    }
}
