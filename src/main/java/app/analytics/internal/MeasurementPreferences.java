/*
 * Wraps a SharedPreferences with typed long entries that return a default when unset and save
 * writes asynchronously.
 */
package app.analytics.internal;

import android.content.SharedPreferences;

/**
 * The measurement values kept in preferences.
 */
public class MeasurementPreferences {

    /**
     * A non-static inner class, so each entry reads and writes its outer object's preferences.
     */
    public class LongPreference {
        public final String key;
        public final long defaultValue;

        public LongPreference(String key, long defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public long get() {
            return preferences.getLong(key, defaultValue);
        }

        public void set(long value) {
            // apply saves in the background, and a get right after still sees the new value.
            preferences.edit().putLong(key, value).apply();
        }
    }

    public final SharedPreferences preferences;
    public final LongPreference minimumSessionDuration;

    public MeasurementPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        // Until a value is set, this reads 10000.
        this.minimumSessionDuration = new LongPreference("minimum_session_duration", 10000L);
    }
}
