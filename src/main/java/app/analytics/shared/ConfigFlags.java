package app.analytics.shared;

import app.analytics.internal.ValueProvider;

/**
 * The measurement config flags: a count, a list and a raw flag.
 */
public final class ConfigFlags {

    public static final ConfigFlagValues VALUES = new ConfigFlagValues();

    public static final ValueProvider SUPPLIER = new ValueProvider() {
        @Override
        public Object get() {
            // Always the same shared object, so a change to VALUES shows in every read.
            return VALUES;
        }
    };
}
