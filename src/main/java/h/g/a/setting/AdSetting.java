package h.g.a.setting;

import java.util.Collections;
import java.util.List;

/**
 * The loading setting of one placement or unit, as the ad server configures it, and how the
 * unit's videos are downloaded.
 */
public class AdSetting {
    /**
     * The defaults match TaskConfig's and h.g.a.u.d.a's: 2 retries, 100 percent ready, and 3600
     * seconds (one hour). The source and delay lists are immutable singletons: replace them, never
     * add to them.
     */
    public String key;
    /** Ad sources in the order they are tried (1 is the ad server). */
    public List<Integer> sources = Collections.singletonList(1);
    /** Delay of each source, seconds, by position. */
    public List<Integer> delays = Collections.singletonList(0);
    /** Ads asked for; 0 keeps the caller's count. */
    public int adNum;
    public int adLimit;
    /** Cached ads kept per ad asked for. */
    public int cacheFactor = 1;
    /** Seconds a load may take. */
    public int timeout = 30;
    /** Percent of a video downloaded before its ad is ready. */
    public int readyPercent = 100;
    public int cacheMode;
    /** Seconds a video download may take. */
    public long timeoutSeconds = 3600;
    public int retryCount = 2;
    /** Seconds between two banners; 0: no refresh. */
    public int refreshSeconds;
    /** 1: the banner has a close button. */
    public int videoFlag;

    public static AdSetting defaultFor(String key) {
        // Every call builds a new instance, so changing one never alters another unit's default.
        AdSetting setting = new AdSetting();
        setting.key = key;
        return setting;
    }

    public static AdSetting createDefault(String key) {
        // Same as defaultFor.
        return defaultFor(key);
    }

    /** Used when the unit has no setting of its own: any downloaded part is enough. */
    public static AdSetting createFallback(String key) {
        AdSetting setting = defaultFor(key);
        setting.readyPercent = 0;
        return setting;
    }
}
