/*
 * Turns bridge calls into express video ad listener callbacks: a type code from 152101 to 152108
 * picks the listener method, and for errors and progress the arguments are read from the ValueSet
 * by position. After the switch the protected zn hook receives every call, and call always returns
 * null.
 */
package com.bytedance.sdk.openadsdk.yg.zn.zn.zn;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import valueset.ValueSets;

public class te implements Bridge {

    private ValueSet values;

    private final TTNativeExpressAd.ExpressVideoAdListener listener;

    public te(TTNativeExpressAd.ExpressVideoAdListener listener) {
        this.listener = listener;
        this.values = ValueSets.DEFAULT;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        // A null listener ends the call before the hook, so nothing is forwarded or observed.
        if (listener == null) return null;
        switch (type) {
            case 152101: // onVideoLoad
                listener.onVideoLoad();
                break;
            case 152102: // onVideoError
                // The two error integers come from positions 0 and 1, passed on in that order.
                int what = valueSet.intValue(0);
                int extra = valueSet.intValue(1);
                listener.onVideoError(what, extra);
                break;
            case 152103: // onVideoAdStartPlay
                listener.onVideoAdStartPlay();
                break;
            case 152104: // onVideoAdPaused
                listener.onVideoAdPaused();
                break;
            case 152105: // onVideoAdContinuePlay
                listener.onVideoAdContinuePlay();
                break;
            case 152106: // onProgressUpdate
                // Position 0 is the current position and position 1 the duration, both read as
                // long.
                long current = valueSet.longValue(0);
                long duration = valueSet.longValue(1);
                listener.onProgressUpdate(current, duration);
                break;
            case 152107: // onVideoAdComplete
                listener.onVideoAdComplete();
                break;
            case 152108: // onClickRetry
                listener.onClickRetry();
                break;
        }

        zn(type, valueSet, returnType);

        return null;
    }

    @Override
    public ValueSet values() {
        return values;
    }

    /**
     * Empty hook reached after every call with a listener, known or unknown type; subclasses
     * override it to add handling.
     */
    protected void zn(int type, ValueSet valueSet, Class returnType) {

    }
}
