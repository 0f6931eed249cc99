/*
 * Prepares the module, then fires the owner's delayed action if one is pending. When the thread
 * policy asks for a repost, it instead puts itself back on the module's scheduler.
 */
package app.analytics.internal;

public final class SessionIdleRunnable implements Runnable {
    public final DelayedRunner owner;
    public final ComponentContext module;

    public SessionIdleRunnable(DelayedRunner glSessionManager, ComponentContext opCodes) {
        this.owner = glSessionManager;
        this.module = opCodes;
    }

    @Override
    public final void run() {
        module.prepare();
        if (ThreadPolicy.shouldRepost()) {
            module.getScheduler()
                    .post(this);
            return;
        }
        // scheduledAt is cleared before firing, so a run with nothing scheduled does nothing.
        boolean pending = owner.scheduledAt != 0;
        owner.scheduledAt = 0;
        if (pending)
            owner.fire();
    }
}
