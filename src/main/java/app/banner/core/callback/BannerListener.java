/*
 * Six abstract callbacks; implementers receive a campaign list when loaded, one campaign on a next
 * request, and a failure message.
 */
package app.banner.core.callback;

import java.util.List;

import h.g.a.common.model.AdInfo;

/**
 * Events of a banner view.
 */
public interface BannerListener {
    void onPrepared();

    void onStarted();

    void onLoaded(List<AdInfo> list);

    void onFailed(String message);

    void onClicked();

    void onRequestNext(AdInfo info);
}
