/*
 * One shared SettingFlagValues object; SUPPLIER's get returns that same object on each call, so
 * every reader sees one field.
 */
package app.analytics.shared;

import app.analytics.internal.ValueProvider;

/**
 * The measurement setting flag.
 */
public final class SettingFlags {

    public static final SettingFlagValues VALUES = new SettingFlagValues();

    public static final ValueProvider SUPPLIER = new ValueProvider() {
        @Override
        public Object get() {
            return VALUES;
        }
    };
}
