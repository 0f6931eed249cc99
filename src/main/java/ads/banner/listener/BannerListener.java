/*
 * Callbacks through which one banner's display is reported, from its ads being ready to being
 * shown, clicked, failed or closed.
 */
package ads.banner.listener;

import java.util.List;

import h.g.a.common.model.AdInfo;

/**
 * Steps of one banner's display.
 */
public interface BannerListener {
    void onAdsReady(List<AdInfo> ads);

    void onShown(AdInfo ad);

    void onLoaded();

    void onFinish();

    void onFailed(String reason);

    void onClicked();

    void onClose();
}
