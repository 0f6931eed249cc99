package h.g.a.u.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's download configs: one global, and one per unit by "appId_unitKey" (a variant key ends
 * in "_v").
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public final Map<String, TaskConfig> configs = new ConcurrentHashMap<>();
    public a globalConfig;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public a getGlobalConfig() {
        // Null until refreshGlobalConfig first runs.
        return globalConfig;
    }

    public void refreshGlobalConfig() {
        // Replaces the config with defaults (timeoutSeconds 3600).
        globalConfig = new a();
    }

    public TaskConfig loadConfig(String appId, String key) {
        // Always the non-variant key.
        return getConfig(appId, key, false);
    }

    /** The unit's config, or the default one. */
    public TaskConfig getConfig(String appId, String key, boolean variant) {
        // App "123", unit "u1" and variant give "123_u1_v". A missing config yields a new default
        // that is not stored.
        TaskConfig config = configs.get(appId + "_" + key + (variant ? "_v" : ""));
        return config != null ? config : new TaskConfig();
    }
}
