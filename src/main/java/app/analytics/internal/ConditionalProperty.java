/*
 * Holds a conditional property's app id, name and creation timestamp, plus a timed-out flag and a
 * time to live, which the three-argument constructor sets to false and 0.
 */
package app.analytics.internal;

public final class ConditionalProperty {
    public final String appId;
    public final String name;
    public final long creationTimestamp;
    public boolean active;
    public final boolean timedOut;
    public final long timeToLive;

    public ConditionalProperty(String appId, String name,
            long creationTimestamp) {
        this(appId, name, creationTimestamp,
                false, 0);
    }

    public ConditionalProperty(String appId, String name,
            long creationTimestamp, boolean timedOut, long timeToLive) {
        this.appId = appId;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        // Both constructors start active as false, and it is the only field that can change
        // afterwards.
        this.active = false;
        this.timedOut = timedOut;
        this.timeToLive = timeToLive;
    }
}
