/*
 * Forwards bridge calls to an ad interaction listener: codes 151101 to 151104 carry a View at
 * position 0 plus further values for click, show, render failure and render success, and 151105
 * reports dismissal with no arguments. Every call with a listener then reaches the protected zn
 * hook, and call always returns null.
 */
package com.bytedance.sdk.openadsdk.yg.zn.zn.zn;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import valueset.ValueSets;

public class zn implements Bridge {

    private ValueSet values;

    private final TTNativeExpressAd.AdInteractionListener listener;

    public zn(TTNativeExpressAd.AdInteractionListener listener) {
        this.listener = listener;
        this.values = ValueSets.DEFAULT;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        if (listener == null) return null;
        switch (type) {
            case 151101:
                listener.onAdClicked(valueSet.objectValue(0, View.class), valueSet.intValue(1));
                break;
            case 151102:
                listener.onAdShow(valueSet.objectValue(0, View.class), valueSet.intValue(1));
                break;
            case 151103:
                // For a render failure, position 1 holds the message string and position 2 an
                // integer, after the View at 0.
                listener.onRenderFail(valueSet.objectValue(0, View.class), valueSet.objectValue(1, String.class), valueSet.intValue(2));
                break;
            case 151104:
                listener.onRenderSuccess(valueSet.objectValue(0, View.class), valueSet.floatValue(1), valueSet.floatValue(2));
                break;
            case 151105:
                listener.onAdDismiss();
                break;
        }

        // Unknown codes fall through the switch silently but still arrive here.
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
