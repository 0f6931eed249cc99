/*
 * Feeds FilterState two filter updates for each of two filters and checks the FilterResult that
 * toProto builds: the index given, the value and flag bit words, and the timestamps in seconds.
 */
package app.analytics.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.analytics.shared.FilterResult;

@RunWith(RobolectricTestRunner.class)
public class MeasurementInternalsTest {

    /**
     * Each update is built with the same number 3 and flagged, and both of its timestamps are set
     * to the given time in milliseconds.
     */
    private static FilterUpdate event(boolean matches, long timeMs) {
        FilterUpdate update = new FilterUpdate(3);
        update.value = matches;
        update.flag = true;
        update.timestamp = timeMs;
        update.listTimestamp = timeMs;
        return update;
    }

    @Test
    public void aFilterStateRecordsMatchingAndNonMatchingEvents() {
        MeasurementManager runtime = new MeasurementManager();
        // Only the "audience" filter gets LIST_DEDUPE; "other" below does not, which is why the
        // two expected timestamp lists differ.
        runtime.config.enable("audience", MeasurementFlags.LIST_DEDUPE);
        FilterState state = new FilterState(new FilterEvaluator(runtime), "audience");
        state.applyUpdate(event(true, 5000));
        state.applyUpdate(event(true, 5400));
        FilterResult result = state.toProto(1);
        assertEquals(1, result.index);
        assertTrue(result.isNew);
        assertEquals(Collections.singletonList(8L), result.currentData.valueBits);
        // 5000 ms and 5400 ms both truncate to second 5.
        assertEquals(5L, result.currentData.timestamps.get(0).timestamp);
        // same second, deduplicated
        assertEquals(Collections.singletonList(5L), result.currentData.timestampLists.get(0).timestamps);

        FilterState other = new FilterState(new FilterEvaluator(runtime), "other");
        other.applyUpdate(event(false, 5000));
        other.applyUpdate(event(false, 5400));
        FilterResult missed = other.toProto(2);
        // Non-matching events set no value bit, but because they are flagged they still set the
        // flag word 8, the same word the matching filter got for its values.
        assertEquals(Collections.emptyList(), missed.currentData.valueBits);
        assertEquals(Collections.singletonList(8L), missed.currentData.flagBits);
        // Without LIST_DEDUPE both same-second entries are kept.
        assertEquals(Arrays.asList(5L, 5L), missed.currentData.timestampLists.get(0).timestamps);
    }
}
