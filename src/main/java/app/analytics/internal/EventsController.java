/*
 * Holds the session measurement preferences, stored in a private SharedPreferences file named
 * measurement, together with a logger.
 */
package app.analytics.internal;

import android.content.Context;

/**
 * Controls the measurement of sessions: their preferences and log.
 */
public class EventsController {
    private final MeasurementPreferences preferences;
    private final MeasurementLogger logger = new MeasurementLogger();

    public EventsController(Context context) {
        // MODE_PRIVATE keeps the file to this app's own user id.
        preferences = new MeasurementPreferences(context.getSharedPreferences("measurement", Context.MODE_PRIVATE));
    }

    public MeasurementPreferences getPreferences() {
        return preferences;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }
}
