package app.analytics.internal;

import app.analytics.shared.SettingFlagValues;
import app.analytics.shared.SettingFlags;

import java.util.List;

/**
 * Supplies the setting flag value on each call, read afresh.
 */
public final class SettingSupplier implements ValueProvider {

    public static final ValueProvider INSTANCE = new SettingSupplier();

    @Override
    public final Object get() {
        // reading the list makes sure the flag definitions are loaded
        List flags = MeasurementFlags.ALL_FLAGS;
        return ((SettingFlagValues) SettingFlags.SUPPLIER.get()).setting();
    }
}
