package ads.core;

import mobileads.init.InitCompleteListener;
import mobileads.init.InitStatus;

/**
 * Receives the mobile ads initialization result; the status is ignored and the manager argument is
 * not kept.
 */
public class AdsInitCallback implements InitCompleteListener {

    public AdsInitCallback(AdsManager manager) {
    }

    @Override public void onInitComplete(InitStatus initializationStatus) {
    }
}
