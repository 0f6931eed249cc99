/*
 * Writes measurement log lines under the tag Measurement at verbose or error priority.
 */
package app.analytics.internal;

import android.util.Log;

import java.util.Arrays;

/**
 * The measurement log, by level.
 */
public class MeasurementLogger {

    public static class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... args) {
            // Arguments are appended as an array: log("a", 1, 2) prints "a [1, 2]".
            Log.println(priority, "Measurement", message + " " + Arrays.toString(args));
        }
    }

    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel error = new Channel(Log.ERROR);
}
