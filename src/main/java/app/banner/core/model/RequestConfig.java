package app.banner.core.model;

/**
 * A banner request: its size ("WIDTHxHEIGHT"), refresh interval in milliseconds and placement.
 */
public class RequestConfig {
    public final String size;
    /**
     * Milliseconds; zero or less turns refreshing off in BannerManager.notifyState.
     */
    public final int interval;
    public String placementId;

    public RequestConfig(String size, int interval) {
        this.size = size;
        this.interval = interval;
    }
}
