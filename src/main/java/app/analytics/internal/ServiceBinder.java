package app.analytics.internal;

/**
 * The service side of the measurement connection, answering from its runtime.
 */
public class ServiceBinder {
    public final MeasurementManager runtime;

    public ServiceBinder(MeasurementManager runtime) {
        // One runtime per binder, fixed at construction.
        this.runtime = runtime;
    }
}
