package app.analytics.shared;

import android.os.Bundle;

import java.util.List;

/**
 * Receives the bundles a measurement query answers with.
 */
public interface ResultListener {
    /**
     * Gets all the bundles of one query's answer together.
     */
    void onResult(List<Bundle> bundles);
}
