package app.analytics.internal;

/**
 * The client side of the measurement service connection.
 */
public class RemoteServiceClient {
    public ConditionalPropertiesService service;
    public long lastActivity;
    private final MeasurementLogger logger = new MeasurementLogger();
    private final BundleUtils bundleUtils = new BundleUtils();

    public MeasurementLogger getLogger() {
        return logger;
    }

    /** Notes the time of the last call over the connection. */
    public void recordActivity() {
        // Wall-clock milliseconds, so it moves if the device clock is changed.
        lastActivity = System.currentTimeMillis();
    }

    public BundleUtils getBundleUtils() {
        return bundleUtils;
    }
}
