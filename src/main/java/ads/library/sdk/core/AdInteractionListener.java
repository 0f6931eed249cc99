package ads.library.sdk.core;

/**
 * Events of a house ad; every method does nothing unless a subclass overrides it.
 */
public abstract class AdInteractionListener {
    /**
     * Override only the events needed; the others do nothing.
     */
    public void onAdLoaded() {}

    public void onAdFailed() {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdClicked() {}

    public void onAdLeftApplication() {}

    public void onAdShown() {}

    public void onCompleted() {}
}
