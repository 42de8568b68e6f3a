package com.bytedance.sdk.openadsdk.yg.zn.zn.zn;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import valueset.ValueSets;

/**
 * Adapts bridge calls with codes 151101 to 151104 into callbacks on the wrapped express
 * interaction listener; other codes only reach the hook.
 */
public class c_2 implements Bridge {

    private ValueSet zn;

    private final TTNativeExpressAd.ExpressAdInteractionListener c;

    public c_2(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        this.c = listener;
        this.zn = ValueSets.DEFAULT;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        // With no listener nothing is dispatched and the zn hook is skipped as well.
        if (c == null) return null;
        switch (type) {
            case 151101:
                View view = valueSet.objectValue(0, View.class);
                int type1 = valueSet.intValue(1);
                c.onAdClicked(view, type1);
                break;
            case 151102:
                View view1 = valueSet.objectValue(0, View.class);
                int type2 = valueSet.intValue(1);
                c.onAdShow(view1, type2);
                break;
            case 151103:
                View view2 = valueSet.objectValue(0, View.class);
                String msg3 = valueSet.objectValue(1, String.class);
                int code3 = valueSet.intValue(2);
                c.onRenderFail(view2, msg3, code3);
                break;
            case 151104:
                View view4 = valueSet.objectValue(0, View.class);
                float width4 = valueSet.floatValue(1);
                float height4 = valueSet.floatValue(2);
                c.onRenderSuccess(view4, width4, height4);
                break;
        }

        // Runs for every code, handled or not, after any listener callback.
        zn(type, valueSet, returnType);

        return null;
    }

    @Override
    public ValueSet values() {
        return zn;
    }

    /**
     * Empty hook; subclasses override it to see every call after dispatch.
     */
    protected void zn(int type, ValueSet valueSet, Class returnType) {

    }
}
