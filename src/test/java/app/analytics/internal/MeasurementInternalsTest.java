package app.analytics.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.analytics.shared.ConfigFlags;
import app.analytics.shared.DedupeFlags;
import app.analytics.shared.FilterResult;
import app.analytics.shared.SettingFlags;
import app.analytics.shared.ValueFlags;

@RunWith(RobolectricTestRunner.class)
public class MeasurementInternalsTest {

    @Test
    public void suppliersAnswerTheDefaultThenTheSetValue() {
        assertEquals(true, BoolSupplier.INSTANCE.get());
        assertEquals(100, CountSupplier.INSTANCE.get());
        assertEquals("", ListSupplier.INSTANCE.get());
        assertEquals(false, RawFlagSupplier.INSTANCE.get());
        assertEquals(false, SettingSupplier.INSTANCE.get());
        assertEquals(0L, ValueSupplier.INSTANCE.get());
        DedupeFlags.VALUES.enabled = false;
        ConfigFlags.VALUES.count = (1L << 32) + 5;
        ConfigFlags.VALUES.listValue = "a,b";
        ConfigFlags.VALUES.rawFlag = true;
        SettingFlags.VALUES.setting = true;
        ValueFlags.VALUES.value = 42L;
        try {
            assertEquals(false, BoolSupplier.INSTANCE.get());
            assertEquals(5, CountSupplier.INSTANCE.get());
            assertEquals("a,b", ListSupplier.INSTANCE.get());
            assertEquals(true, RawFlagSupplier.INSTANCE.get());
            assertEquals(true, SettingSupplier.INSTANCE.get());
            assertEquals(42L, ValueSupplier.INSTANCE.get());
        } finally {
            DedupeFlags.VALUES.enabled = true;
            ConfigFlags.VALUES.count = 100L;
            ConfigFlags.VALUES.listValue = "";
            ConfigFlags.VALUES.rawFlag = false;
            SettingFlags.VALUES.setting = false;
            ValueFlags.VALUES.value = 0L;
        }
    }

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
        runtime.config.enable("audience", MeasurementFlags.LIST_DEDUPE);
        FilterState state = new FilterState(new FilterEvaluator(runtime), "audience");
        state.applyUpdate(event(true, 5000));
        state.applyUpdate(event(true, 5400));
        FilterResult result = state.toProto(1);
        assertEquals(1, result.index);
        assertTrue(result.isNew);
        assertEquals(Collections.singletonList(8L), result.currentData.valueBits);
        assertEquals(5L, result.currentData.timestamps.get(0).timestamp);
        // same second, deduplicated
        assertEquals(Collections.singletonList(5L), result.currentData.timestampLists.get(0).timestamps);

        FilterState other = new FilterState(new FilterEvaluator(runtime), "other");
        other.applyUpdate(event(false, 5000));
        other.applyUpdate(event(false, 5400));
        FilterResult missed = other.toProto(2);
        assertEquals(Collections.emptyList(), missed.currentData.valueBits);
        assertEquals(Collections.singletonList(8L), missed.currentData.flagBits);
        assertEquals(Arrays.asList(5L, 5L), missed.currentData.timestampLists.get(0).timestamps);
    }

    @Test
    public void sessionDurationTaskStoresTheDuration() {
        EventsController controller = new EventsController(RuntimeEnvironment.getApplication());
        assertEquals(10000L, controller.getPreferences().minimumSessionDuration.get());
        new SessionDurationTask(controller, 42000L).run();
        assertEquals(42000L, controller.getPreferences().minimumSessionDuration.get());
    }
}
