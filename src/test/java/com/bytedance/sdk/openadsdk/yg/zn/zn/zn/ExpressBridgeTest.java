/*
 * Drives three bridge classes with numeric codes and ValueSets, using reflective proxy listeners
 * that append each call to one shared list. A single assertion can then check both what reached
 * the listener and in which order. Anonymous subclasses of c_2 override the protected zn hook to
 * log the code it received, so a listener call followed by the code shows the dispatch coming
 * before the hook. The last test builds each bridge with a null listener and expects no entry of
 * either kind.
 */
package com.bytedance.sdk.openadsdk.yg.zn.zn.zn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.Values;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valueset.ValueSets;

/** Bridge codes from the ad SDK side reach the wrapped listeners, then the hook. */
@RunWith(RobolectricTestRunner.class)
public class ExpressBridgeTest {

    /**
     * Listener calls appear as lists [name, args...] and hook calls as bare Integer codes; each
     * test asserts the exact contents and order.
     */
    private final List<Object> calls = new ArrayList<>();

    /** A listener that records each call as [method, args...]. */
    @SuppressWarnings("unchecked")
    private <L> L recorder(Class<L> type) {
        // The handler returns null for every method, so it only suits listener methods that return
        // void or an object; a primitive return type would fail on unboxing.
        return (L) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(m.getName());
            // Methods without parameters get null args and are recorded as a one-element list such
            // as [onAdDismiss].
            if (args != null) {
                call.addAll(asList(args));
            }
            calls.add(call);
            return null;
        });
    }

    @Test
    public void interactionCodesReachListenerThenHook() {
        View view = new View(RuntimeEnvironment.getApplication());
        c_2 bridge = new c_2(recorder(TTNativeExpressAd.ExpressAdInteractionListener.class)) {
            @Override
            protected void zn(int type, ValueSet valueSet, Class returnType) {
                calls.add(type);
            }
        };
        // The test expects null back, and the recorded onRenderFail carries the slots in key
        // order: the view, the message, then 7.
        assertNull(bridge.call(151103, Values.of(view, "no fill", 7), Object.class));
        // Code 1 with an empty set adds only 1 to the log: the hook runs without any listener
        // call.
        bridge.call(1, ValueSets.DEFAULT, Object.class);
        assertEquals(asList(asList("onRenderFail", view, "no fill", 7), 151103, 1), calls);
    }

    @Test
    public void dismissBridgeAddsDismissToRenderCodes() {
        View view = new View(RuntimeEnvironment.getApplication());
        zn bridge = new zn(recorder(TTNativeExpressAd.AdInteractionListener.class));
        bridge.call(151104, Values.of(view, 320f, 50f), Object.class);
        bridge.call(151105, ValueSets.DEFAULT, Object.class);
        assertEquals(asList(asList("onRenderSuccess", view, 320f, 50f), asList("onAdDismiss")), calls);
    }

    @Test
    public void videoCodesPassNumbersInSlotOrder() {
        te bridge = new te(recorder(TTNativeExpressAd.ExpressVideoAdListener.class));
        bridge.call(152106, Values.of(1500L, 30000L), Object.class);
        // The assertion needs Long arguments for the progress call and Integer ones for the error
        // call, matching the boxed types the proxy receives.
        bridge.call(152102, Values.of(3, -9), Object.class);
        assertEquals(asList(asList("onProgressUpdate", 1500L, 30000L), asList("onVideoError", 3, -9)), calls);
    }

    @Test
    public void nullListenerSkipsDispatchAndHook() {
        c_2 express = new c_2(null) {
            @Override
            protected void zn(int type, ValueSet valueSet, Class returnType) {
                calls.add(type);
            }
        };
        express.call(151101, ValueSets.DEFAULT, Object.class);
        new zn(null).call(151105, ValueSets.DEFAULT, Object.class);
        new te(null).call(152101, ValueSets.DEFAULT, Object.class);
        assertTrue(calls.isEmpty());
    }
}
