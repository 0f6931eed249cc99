/*
 * Base class for measurement modules that share one MeasurementManager. Constructing a module adds
 * one to the manager's module count. initialize runs the subclass's onInitialize once, adds one to
 * the initialized count and sets the flag that ensureInitialized checks.
 */
package app.analytics.internal;

public abstract class BaseMeasurementModule extends BaseComponent implements ComponentContext {
    public boolean initialized;
    public final MeasurementManager context;

    public BaseMeasurementModule(MeasurementManager context) {
        super(context.services);
        this.context = context;
        context.moduleCount++;
    }

    public MeasurementUtils getHelper() {
        return context.getUtils();
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean onInitialize();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // The boolean from onInitialize is ignored. The count and the flag are set only after it
        // returns, so if it throws, the module stays uninitialized and initialize can be called
        // again.
        onInitialize();
        context.initializedCount++;
        initialized = true;
    }

    public EventLogger getEventLogger() {
        return context.getEventLogger();
    }

    public AnalyticsHelper getAnalyticsHelper() {
        return context.getAnalyticsHelper();
    }
}
