package com.bytedance.sdk.openadsdk.yg.zn.zn.zn;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import valueset.ValueSets;

/**
 * Same mapping as c_2 plus 151105 for dismiss, which carries no values.
 */
public class zn implements Bridge {

    private ValueSet zn;

    private final TTNativeExpressAd.AdInteractionListener c;

    public zn(TTNativeExpressAd.AdInteractionListener listener) {
        this.c = listener;
        this.zn = ValueSets.DEFAULT;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        // A null listener ends the call before the switch and before the zn hook.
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
            case 151105:
                // Reads nothing from valueSet, so an empty set works here.
                c.onAdDismiss();
                break;
        }

        zn(type, valueSet, returnType);

        return null;
    }

    @Override
    public ValueSet values() {
        return zn;
    }

    /**
     * Empty hook called after each dispatched code.
     */
    protected void zn(int type, ValueSet valueSet, Class returnType) {

    }
}
