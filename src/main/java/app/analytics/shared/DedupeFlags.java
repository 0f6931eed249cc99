/*
 * Exposes the list-dedupe flag through a supplier that returns the shared values object, so
 * isEnabled reads the field live.
 */
package app.analytics.shared;

import app.analytics.internal.ValueProvider;

/**
 * The list-dedupe flag of the audience filters.
 */
public final class DedupeFlags {

    public static final DedupeFlagValues VALUES = new DedupeFlagValues();

    public static final ValueProvider SUPPLIER = new ValueProvider() {
        @Override
        public Object get() {
            return VALUES;
        }
    };

    public static boolean isEnabled() {
        // Reads true unless VALUES.enabled has been set to false.
        return ((DedupeFlagValues) SUPPLIER.get()).enabled();
    }
}
