/*
 * Callback contract for one ad's lifecycle, from start through request, display, click, failure,
 * close and completion.
 */
package ads.core2;

public interface AdEventCallback {

    void onAdStart();

    void onAdRequested(AdInfo info);

    void onAdShown(AdInfo info, String placementId);

    void onAdClicked(AdInfo info, String placementId);

    void onAdFailed(AdInfo info, String placementId);

    void onAdClosed();

    void onAdCompleted();
}
