/*
 * Exercises the process-wide te bridge by integer code: registering an event listener, the
 * background flag driven by Robolectric activity lifecycles, the application context, a provider
 * lookup that maps keys to Caller objects, and the values() set. The @Before method clears the
 * static singleton field by reflection, so every test gets a new instance from te.zn().
 */
package com.bytedance.sdk.openadsdk.zn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.Values;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valueset.ValueSets;

/** The process bridge answers lifecycle, context and provider queries by code. */
@RunWith(RobolectricTestRunner.class)
public class ProcessBridgeTest {

    private te bridge;

    /** The bridge is a process singleton; each test starts from a fresh one (fresh counter). */
    @Before
    public void freshBridge() throws Exception {
        // The field name must match te's static holder; if it is renamed, getDeclaredField throws
        // NoSuchFieldException and every test fails.
        Field instance = te.class.getDeclaredField("zn");
        instance.setAccessible(true);
        instance.set(null, null);
        bridge = te.zn();
    }

    @Test
    public void lifecycleGivesBackgroundFlagEventsAndContext() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is initialised with the application before any activity is built; the lifecycle
        // checks below run after that.
        TTAdSdk.init(app, new TTAdConfig.Builder().build());
        List<Integer> events = new ArrayList<>();
        // Code 9 registers the EventListener in slot 0; the list keeps only the event ints and
        // drops the payloads.
        bridge.call(9, Values.of((EventListener) (event, payload) -> events.add(event)), Object.class);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        // With one of the two started activities stopped, code 2 still answers FALSE; it answers
        // TRUE only once the second has stopped too.
        assertEquals(Boolean.FALSE, bridge.call(2, ValueSets.DEFAULT, Boolean.class));
        second.pause().stop();
        assertEquals(Boolean.TRUE, bridge.call(2, ValueSets.DEFAULT, Boolean.class));
        // Exactly three events, in this order, are expected across the two starts and two stops.
        assertEquals(asList(1, 1, 0), events);
        assertSame(app, bridge.call(3, ValueSets.DEFAULT, Object.class));
    }

    @Test
    public void providerCallersAnswerByKey() {
        Caller four = new Caller() {
            @Override
            public <T> T call(int type, ValueSet values, Class<T> returnType) {
                return returnType.cast("four:" + type);
            }
        };
        // The provider maps key 4 to the Caller four and every other key to null.
        bridge.zn(key -> key == 4 ? four : null);
        // The test expects code 7 to reach the key-4 caller, which echoes the type back as four:7.
        assertEquals("four:7", bridge.call(7, ValueSets.DEFAULT, String.class));
        // Code 10 looks up the key held in int slot 0: 4 returns the same Caller object, and 5
        // returns null.
        assertSame(four, bridge.call(10, ValueSets.builder().putInt(0, 4).build(), Caller.class));
        assertNull(bridge.call(10, ValueSets.builder().putInt(0, 5).build(), Caller.class));
        // The cast selects the zn overload that takes c_2; once it is set to null, code 4 returns
        // null.
        bridge.zn((c_2) null);
        assertNull(bridge.call(4, ValueSets.DEFAULT, String.class));
    }

    @Test
    public void valuesAreANewSetWithVersion() {
        // Key 10000 of values() holds 5, and each call builds a new set, so two results are never
        // the same object.
        assertEquals(5, bridge.values().intValue(10000));
        assertNotSame(bridge.values(), bridge.values());
    }
}
