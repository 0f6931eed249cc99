/*
 * One shared ValueFlagValues object; SUPPLIER's get returns it on each call, so a change to its
 * value reaches all readers.
 */
package app.analytics.shared;

import app.analytics.internal.ValueProvider;

/**
 * The measurement value flag.
 */
public final class ValueFlags {

    public static final ValueFlagValues VALUES = new ValueFlagValues();

    public static final ValueProvider SUPPLIER = new ValueProvider() {
        @Override
        public Object get() {
            return VALUES;
        }
    };
}
