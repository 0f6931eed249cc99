package app.analytics.internal;

import app.analytics.shared.ConfigFlagValues;
import app.analytics.shared.ConfigFlags;

import java.util.List;

/**
 * Supplies the raw config flag value on each call.
 */
public final class RawFlagSupplier implements ValueProvider {

    public static final ValueProvider INSTANCE = new RawFlagSupplier();

    @Override
    public final Object get() {
        // reading the list makes sure the flag definitions are loaded
        List flags = MeasurementFlags.ALL_FLAGS;
        return ((ConfigFlagValues) ConfigFlags.SUPPLIER.get()).rawFlag();
    }
}
