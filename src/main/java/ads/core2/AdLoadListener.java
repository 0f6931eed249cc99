/*
 * Receives load outcomes: one ad, a page of ads, a batch of responses, or an error as a number or
 * string.
 */
package ads.core2;

import java.util.List;

public interface AdLoadListener {

    void onAdLoaded(AdInfo info);

    void onAdsPageLoaded(List<AdInfo> infos, int page);

    void onAdsLoaded(List<AdLoadResponse> infos);

    void onError(int errorCode);

    void onFailed(String errorCode);
}
