package ads.core;

/**
 * Events of one ad; every method does nothing unless a subclass overrides it.
 */
public abstract class AdListener2 {
    /**
     * Subclasses override only the events they need; the rest stay no-ops.
     */
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad() {}

    public void onAdImpression() {}

    public void onAdLeftApplication() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}

    public void onAdShown() {}
}
