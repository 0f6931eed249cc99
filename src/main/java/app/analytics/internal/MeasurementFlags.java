/*
 * Names the known flags and records, for each filter name, the set of flags turned on. A flag
 * never enabled for a name reads as off.
 */
package app.analytics.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The measurement flag names, and which flags are on for which audience filter.
 */
public final class MeasurementFlags {
    public static final String LIST_DEDUPE = "audience.list_dedupe";
    /**
     * Holds one entry and cannot be modified.
     */
    public static final List<String> ALL_FLAGS = Collections.singletonList(LIST_DEDUPE);

    public final Map<String, Set<String>> enabledFlags = new HashMap<>();

    public boolean isEnabled(String name, String flag) {
        // An unknown name returns false.
        Set<String> flags = enabledFlags.get(name);
        return flags != null && flags.contains(flag);
    }

    public void enable(String name, String flag) {
        // Creates the set on the first enable; enabling the same flag twice leaves one entry.
        if (!enabledFlags.containsKey(name)) {
            enabledFlags.put(name, new HashSet<String>());
        }
        enabledFlags.get(name).add(flag);
    }
}
