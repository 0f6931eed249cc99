/*
 * Callable that waits until the owner's runtime is ready, then returns the conditional properties
 * that the runtime's store holds for an app id, origin and event name.
 */
package app.analytics.internal;

import java.util.concurrent.Callable;

public final class ServiceQueryTask implements Callable {
    public final ServiceBinder owner;
    public final String appId;
    public final String origin;
    public final String eventName;

    public ServiceQueryTask(ServiceBinder owner, String
            appId, String origin, String eventName) {
        this.owner = owner;
        this.appId = appId;
        this.origin = origin;
        this.eventName = eventName;
    }

    @Override
    public final Object call() {
        // Must run before getStore so that the store is read only once the runtime is ready.
        this.owner.runtime.ensureReady();
        return this.owner.runtime.getStore().getConditionalProperties(this.appId,
                this.origin,
                this.eventName);
    }
}
