package app.request;

/**
 * Holds the request timeout in milliseconds; a non-positive value falls back to 30000, e.g. 0
 * becomes 30000.
 */
public final class RetryConfig
{
    public int timeoutMs;

    public RetryConfig() {
        this.timeoutMs = 30000;
    }
    
    public RetryConfig(final int timeoutMs, final int maxRetries) {
        this.timeoutMs = ((timeoutMs > 0) ? timeoutMs : 30000);
    }
}
