/*
 * Adapts a bridge call into callbacks on an express ad interaction listener: each of four type
 * codes unpacks positional values from the ValueSet and forwards them to the matching listener
 * method, then the protected zn hook runs. With a null listener nothing happens, not even the
 * hook, and call always returns null.
 */
package com.bytedance.sdk.openadsdk.yg.zn.zn.zn;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import valueset.ValueSets;

public class c_2 implements Bridge {

    private ValueSet values;

    private final TTNativeExpressAd.ExpressAdInteractionListener listener;

    public c_2(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        this.listener = listener;
        this.values = ValueSets.DEFAULT;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        // Returning here also skips the zn hook, so subclasses see no calls while the listener is
        // null.
        if (listener == null) return null;
        switch (type) {
            case 151101:
                listener.onAdClicked(valueSet.objectValue(0, View.class), valueSet.intValue(1));
                break;
            case 151102:
                listener.onAdShow(valueSet.objectValue(0, View.class), valueSet.intValue(1));
                break;
            case 151103:
                listener.onRenderFail(valueSet.objectValue(0, View.class), valueSet.objectValue(1, String.class), valueSet.intValue(2));
                break;
            case 151104:
                listener.onRenderSuccess(valueSet.objectValue(0, View.class), valueSet.floatValue(1), valueSet.floatValue(2));
                break;
        }

        // Runs for any type, including codes the switch ignores, so a subclass can handle extra
        // codes here.
        zn(type, valueSet, returnType);

        return null;
    }

    @Override
    public ValueSet values() {
        return values;
    }

    protected void zn(int type, ValueSet valueSet, Class returnType) {

    }
}
