/*
 * Offers the same lifecycle events as AdEventCallback plus onAdSkipped, but does not extend it, so
 * each is implemented separately.
 */
package ads.core2;

public interface AdEventCallbackExt {

    void onAdStart();

    /**
     * @param info AdInfo
     */
    void onAdRequested(AdInfo info);

    void onAdShown(AdInfo info, String placementId);

    void onAdClicked(AdInfo info, String placementId);

    void onAdFailed(AdInfo info, String placementId);

    void onAdClosed();

    void onAdCompleted();

    void onAdSkipped();
}
