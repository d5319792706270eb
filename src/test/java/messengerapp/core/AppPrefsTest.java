/*
 * Checks that AppPrefs.isInSleepClock is true only when the sleep clock is enabled and the current
 * time of day falls inside its start–end window. A helper places the window relative to the
 * present minute, so the test does not depend on the hour at which it runs.
 */
package messengerapp.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Offsets are minutes from now and wrap around midnight with floorMod. For example, at 00:30
     * (now = 30) an offset of -90 gives -60, which floorMod turns into 1380, so the window starts
     * at 23:00.
     */
    private void window(int startOffsetMinutes, int endOffsetMinutes) {
        int now = new TimeOfDay().toMinutes();
        int start = Math.floorMod(now + startOffsetMinutes, 24 * 60);
        int end = Math.floorMod(now + endOffsetMinutes, 24 * 60);
        AppPrefs.setSleepClockStart(context, start / 60, start % 60);
        AppPrefs.setSleepClockEnd(context, end / 60, end % 60);
    }

    @Test
    public void sleepClockHoldsOnlyInsideItsWindowAndWhenEnabled() {
        window(-90, 90);
        // The window covers now, but the clock is still disabled, so it does not hold.
        assertFalse(AppPrefs.isInSleepClock(context));
        AppPrefs.setSleepClockEnabled(context, true);
        assertTrue(AppPrefs.isInSleepClock(context));
        // The window lies wholly in the future, and the next one wholly in the past, so neither
        // holds even though the clock is enabled.
        window(60, 120);
        assertFalse(AppPrefs.isInSleepClock(context));
        window(-120, -60);
        assertFalse(AppPrefs.isInSleepClock(context));
    }
}
