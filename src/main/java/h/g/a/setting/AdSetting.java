package h.g.a.setting;

/**
 * How one ad unit's videos are downloaded: ready threshold, cache mode, timeout and retries.
 */
public class AdSetting {

    public int readyPercent = 100;
    public int cacheMode;
    public long timeoutSeconds = 3600;
    public int retryCount = 2;

    public static AdSetting createDefault(String key) {
        return new AdSetting();
    }

    /** Used when the unit has no setting of its own: any downloaded part is enough. */
    public static AdSetting createFallback(String key) {
        AdSetting setting = new AdSetting();
        setting.readyPercent = 0;
        return setting;
    }
}
