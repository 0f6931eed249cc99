package app.analytics.internal;

import app.analytics.shared.ConfigFlagValues;
import app.analytics.shared.ConfigFlags;

import java.util.List;

/**
 * Supplies the config count narrowed to int, so values beyond int range wrap.
 */
public final class CountSupplier implements ValueProvider {

    public static final ValueProvider INSTANCE = new CountSupplier();

    @Override
    public final Object get() {
        // reading the list makes sure the flag definitions are loaded
        List flags = MeasurementFlags.ALL_FLAGS;
        return (int) ((ConfigFlagValues) ConfigFlags.SUPPLIER.get()).count();
    }
}
