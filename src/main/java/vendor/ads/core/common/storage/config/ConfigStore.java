/*
 * One shared instance writes string values to the private "ad_sdk_config" preferences, looked up
 * from AdSdk's context on every call, so that context must be set first.
 */
package vendor.ads.core.common.storage.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.adkit.sdk.base.app.AdSdk;

/**
 * The SDK's stored config values (shared preferences "ad_sdk_config").
 */
public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AdSdk.getInstance().context.getSharedPreferences("ad_sdk_config", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply saves in the background without blocking the caller.
        preferences().edit().putString(key, value).apply();
    }
}
