/*
 * Callback for an ad's readiness, display, click and close, plus an isReady query.
 */
package ads.core2;

public interface AdStateListener {

    boolean isReady();

    void onAdReady(AdInfo info);

    void onAdShow(AdInfo info, String placementId);

    void onAdClick(AdInfo info, String placementId);

    void onAdClose(AdInfo info, String placementId);


}
