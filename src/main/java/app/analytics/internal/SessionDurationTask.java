/*
 * Runnable that saves a minimum session duration, in milliseconds, to the owner's preferences and
 * logs the value at verbose level.
 */
package app.analytics.internal;

public final class SessionDurationTask implements Runnable {
    public final EventsController owner;
    public final long durationMs;

    public SessionDurationTask(EventsController owner, long durationMs) {
        this.owner = owner;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        this.owner.getPreferences().minimumSessionDuration.set(this.durationMs);
        this.owner.getLogger().verbose.log("Minimum session duration set",
                Long.valueOf(this.durationMs));
    }
}
