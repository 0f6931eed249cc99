package app.analytics.internal;

/**
 * A conditional user property as the service stores it.
 */
public class ConditionalPropertyData {
    /**
     * MeasurementStore calls equals on appId, origin and name, so these must not be null.
     */
    public String appId;
    public String origin;
    public String name;
    public long creationTimestamp;
    public boolean active;
}
