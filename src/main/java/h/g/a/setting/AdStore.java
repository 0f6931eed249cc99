package h.g.a.setting;

import com.ads.sdk.config.CookieHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's settings store: the app configs by key.
 */
public final class AdStore {

    private static final AdStore INSTANCE = new AdStore();

    public final Map<String, CookieHelper> configs = new ConcurrentHashMap<>();
    /** Settings by app id + "_" + placement or unit id. */
    public final Map<String, AdSetting> settings = new ConcurrentHashMap<>();
    /** Address of the ad server's load endpoint. */
    public String adServerUrl = "";

    public static AdStore getInstance() {
        return INSTANCE;
    }

    public CookieHelper getConfig(String key) {
        // ConcurrentHashMap rejects a null key, hence the check.
        return key == null ? null : configs.get(key);
    }

    public CookieHelper getDefaultConfig() {
        // A fresh config on each call; changes to it are not kept.
        return new CookieHelper();
    }

    public AdSetting findSetting(String appId, String key) {
        // App "123" and unit "p1" give the key "123_p1"; a null app id gives "null_p1".
        return settings.get(appId + "_" + key);
    }

    public AdSetting loadSetting(String appId, String key) {
        // Null when absent, unlike getSetting.
        return findSetting(appId, key);
    }

    /** The unit's setting, or the default one. */
    public AdSetting getSetting(String appId, String key) {
        AdSetting setting = findSetting(appId, key);
        // The default is built anew and never stored.
        return setting != null ? setting : AdSetting.createDefault(key);
    }
}
