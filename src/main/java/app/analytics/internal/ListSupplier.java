package app.analytics.internal;

import app.analytics.shared.ConfigFlagValues;
import app.analytics.shared.ConfigFlags;

import java.util.List;

/**
 * Supplies the config list value on each call.
 */
public final class ListSupplier implements ValueProvider {

    public static final ValueProvider INSTANCE = new ListSupplier();

    @Override
    public final Object get() {
        // reading the list makes sure the flag definitions are loaded
        List flags = MeasurementFlags.ALL_FLAGS;
        return ((ConfigFlagValues) ConfigFlags.SUPPLIER.get()).listValue();
    }
}
