/*
 * Builds an AdUnitConfig from a parameter map and marks it initialized only when the context is
 * non-null and unit_id holds a String. Category, read from the key spelled "catetory", and
 * placement_id are copied when present. The constructor also sets the SDK-wide context if none is
 * set yet.
 */
package ads.core2;

import android.content.Context;
import com.adkit.sdk.base.app.AdSdk;
import com.adkit.sdk.unit.config.AdUnitConfig;

import java.util.Map;

public class AdLoaderConfig {

    public AdUnitConfig adConfig;

    public AdLoaderConfig(Context context, Map<String, Object> params) {
        // adConfig has no initializer, so it is always null here and each instance gets a fresh
        // config.
        if (adConfig == null) {
            adConfig = new AdUnitConfig();// 生成对象
        }
        AdUnitConfig config = adConfig;
        try {
            config.initialized = false;
            // With a non-null context, a null params map throws NullPointerException here, which
            // the catch below turns into initialized being false.
            if (context != null && params.containsKey("unit_id") && params.get("unit_id") instanceof String) {
                if (params.containsKey("catetory") && params.get("catetory") instanceof String) {
                    config.category = (String) params.get("catetory");
                }
                config.unitId = (String) params.get("unit_id");
                config.context = context;
                if (params.containsKey("placement_id") && params.get("placement_id") != null) {
                    // A non-String placement_id throws ClassCastException; the catch leaves
                    // initialized false even though unitId and context were already written.
                    config.placementId = (String) params.get("placement_id");
                }
                config.initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            config.initialized = false;
        }
        // Only the first non-null context reaches the SDK; later ones leave it unchanged.
        if (AdSdk.getInstance().context == null && context != null) {
            AdSdk.getInstance().context = context;
        }
    }

    public void setListener(AdInteractionListener listener) {
        try {
            if (adConfig != null) {
                adConfig.listener = listener;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
