/*
 * Turns conditional property records into Bundles with fixed keys, one bundle per record in list
 * order. It also hands a bundle list to a result listener.
 */
package app.analytics.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.analytics.shared.ResultListener;

/**
 * Moves conditional properties across the service as bundles.
 */
public class BundleUtils {

    public static ArrayList<Bundle> toBundleList(List<ConditionalPropertyData> properties) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        // A null list yields an empty list, never null.
        if (properties != null) {
            for (ConditionalPropertyData property : properties) {
                Bundle bundle = new Bundle();
                bundle.putString("app_id", property.appId);
                bundle.putString("origin", property.origin);
                bundle.putString("name", property.name);
                bundle.putLong("creation_timestamp", property.creationTimestamp);
                bundle.putBoolean("active", property.active);
                bundles.add(bundle);
            }
        }
        return bundles;
    }

    public void sendBundles(ResultListener listener, ArrayList<Bundle> bundles) {
        // Delivers on the caller's thread; listener must not be null.
        listener.onResult(bundles);
    }
}
