package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper while HTTP workers answer, until a condition holds (at most 5 s).
 */
public final class Loop {
    public static void until(Callable<Boolean> condition) throws Exception {
        // 250 rounds of 20 ms make the 5 s limit.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Evaluated once more after the loop, so the condition must be safe to call repeatedly.
        assertTrue("condition not reached", condition.call());
    }
}
