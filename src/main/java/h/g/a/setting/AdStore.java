package h.g.a.setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's settings store.
 */
public final class AdStore {

    private static final AdStore INSTANCE = new AdStore();

    public static AdStore getInstance() {
        return INSTANCE;
    }

    /** Unit settings by "appId_unitKey". */
    public final Map<String, AdSetting> settings = new ConcurrentHashMap<>();

    public AdSetting findSetting(String appId, String key) {
        return settings.get(appId + "_" + key);
    }

    public AdSetting loadSetting(String appId, String key) {
        return findSetting(appId, key);
    }

    /** The unit's setting, or the default one. */
    public AdSetting getSetting(String appId, String key) {
        AdSetting setting = findSetting(appId, key);
        return setting != null ? setting : AdSetting.createDefault(key);
    }
}
