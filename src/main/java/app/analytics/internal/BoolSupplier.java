package app.analytics.internal;

import app.analytics.shared.DedupeFlagValues;
import app.analytics.shared.DedupeFlags;

import java.util.List;

/**
 * Supplies the dedupe enabled flag on each call.
 */
public final class BoolSupplier implements ValueProvider {

    public static final ValueProvider INSTANCE = new BoolSupplier();

    @Override
    public final Object get() {
        // reading the list makes sure the flag definitions are loaded
        List flags = MeasurementFlags.ALL_FLAGS;
        return ((DedupeFlagValues) DedupeFlags.SUPPLIER.get()).enabled();
    }
}
