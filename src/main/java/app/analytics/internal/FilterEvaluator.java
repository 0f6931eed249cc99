package app.analytics.internal;

/**
 * Evaluates audience filters against the runtime's flags.
 */
public class FilterEvaluator {
    public final MeasurementManager runtime;

    public FilterEvaluator(MeasurementManager runtime) {
        // The runtime's config holds the flags each filter reads.
        this.runtime = runtime;
    }
}
