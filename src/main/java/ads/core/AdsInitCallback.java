/*
 * Completion callback passed to MobileAds.initialize. Both methods have empty bodies, so
 * AdsManager sets readiness as soon as initialize returns.
 */
package ads.core;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsInitCallback implements OnInitializationCompleteListener {

    public AdsInitCallback(AdsManager manager) {
    }

    @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
