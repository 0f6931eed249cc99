package app.analytics.internal;

import app.analytics.shared.ValueFlagValues;
import app.analytics.shared.ValueFlags;

import java.util.List;

/**
 * Supplies the value flag on each call, read afresh each time.
 */
public final class ValueSupplier implements ValueProvider {

    public static final ValueProvider INSTANCE = new ValueSupplier();

    @Override
    public final Object get() {
        // reading the list makes sure the flag definitions are loaded
        List flags = MeasurementFlags.ALL_FLAGS;
        return ((ValueFlagValues) ValueFlags.SUPPLIER.get()).value();
    }
}
