/*
 * Owns the measurement runtime's helpers, flag config and conditional property store. It tracks
 * how many modules exist against how many are initialized, and ensureReady fails while those
 * counts differ.
 */
package app.analytics.internal;

/**
 * The measurement runtime: its modules, flags and conditional property store.
 */
public class MeasurementManager {
    public ComponentContext services;
    public int moduleCount;
    public int initializedCount;
    public final MeasurementFlags config = new MeasurementFlags();
    private final MeasurementUtils utils = new MeasurementUtils();
    private final EventLogger eventLogger = new EventLogger();
    private final AnalyticsHelper analyticsHelper = new AnalyticsHelper();
    private final MeasurementStore store = new MeasurementStore();

    public MeasurementUtils getUtils() {
        return utils;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }

    /** Throws until every module made for this runtime is initialized. */
    public void ensureReady() {
        // Ready means the counts are equal: 3 modules with 2 initialized throws, while 0 and 0
        // passes.
        if (initializedCount != moduleCount) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public MeasurementStore getStore() {
        return store;
    }
}
