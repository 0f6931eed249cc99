package app.analytics.internal;

/**
 * Work due at scheduledAt (0 when nothing is scheduled).
 */
public abstract class DelayedRunner {
    /**
     * Zero means not scheduled, so a real due time must never be 0.
     */
    public long scheduledAt;

    public abstract void fire();
}
