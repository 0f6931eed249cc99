package h.g.a.u.d;

/**
 * Download config of one unit: cache mode, retries and ready threshold.
 */
public class TaskConfig {

    /**
     * 0 unless set; the other defaults match AdSetting's.
     */
    public int cacheMode;
    public int retryCount = 2;
    public int readyPercent = 100;
}
