/*
 * Download settings: the Builder supplies recordStore, logger and handler, and the constructor
 * fills every numeric limit with fixed values rather than builder input.
 */
package download;

import android.os.Handler;

import app.sdk.core.net.download.record.FileListener;
import download.log.DownloadLogger;

public class DownloadConfig {
    public FileListener recordStore;
    public DownloadLogger logger;
    public Handler handler;

    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public int maxRequests;
    public int maxRetries;
    public long retryDelay;


    public DownloadConfig(Builder builder) {
        this.recordStore = builder.recordStore;
        this.logger = builder.logger;
        this.handler = builder.handler;

        // Timeouts are in milliseconds, 20 * 1000 = 20 seconds each, matching the
        // TimeUnit.MILLISECONDS that DownloadInitializer applies.
        this.connectTimeout = 20 * 1000;
        this.readTimeout = 20 * 1000;
        this.writeTimeout = 20 * 1000;
        this.maxRequests = 64;
        this.maxRetries = 10;
        this.retryDelay = 10;

    }

    public static final class Builder {
        public FileListener recordStore;

        /**
         * A no-op logger by default, so config.logger is non-null unless a caller replaces it.
         */
        public DownloadLogger logger = new DownloadLogger() {
            @Override
            public void log(String msg, String extras) {
                // 空实现
            }
        };
        /**
         * Left null by default, which makes DownloadInitializer fall back to a NoopFileListener.
         */
        public Handler handler;

        public Builder() {
        }
    }
}
