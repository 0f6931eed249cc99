package app.analytics.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the conditional user properties.
 */
public class MeasurementStore {
    public final List<ConditionalPropertyData> conditionalProperties = new ArrayList<>();

    /** The properties of the app and origin, all names when name is null. */
    public synchronized List<ConditionalPropertyData> getConditionalProperties(String appId, String origin, String name) {
        List<ConditionalPropertyData> found = new ArrayList<>();
        for (ConditionalPropertyData property : conditionalProperties) {
            // Stored properties need a non-null appId and origin, and a non-null name when a name
            // is asked for.
            if (property.appId.equals(appId) && property.origin.equals(origin)
                    && (name == null || property.name.equals(name))) {
                found.add(property);
            }
        }
        // A new list on each call, in stored order; changing it leaves the store alone.
        return found;
    }
}
