/*
 * Handles a failed banner load for the controller behind the given callback. It tells the banner
 * view's event listener, stops the controller loading and reports the failure with the
 * header-bidding flag read from the shared poster. The steps match the Runnable queued by
 * BannerPoster.post, but the message here is fixed.
 */
package ads.banner.task;

import ads.banner.callback.BannerCallback;
import com.adkit.sdk.base.app.AdSdk;
import ads.common.report.AdUtils;
import ads.listener.BannerAdListener;
import app.banner2.AdCallbackHolder;
import host.events.BannerEventListener;

public final class BannerLoadFailTask implements Runnable {

    public final BannerPoster poster;
    public final BannerCallback listener;
    public final String unitId;

    public BannerLoadFailTask(BannerPoster poster, BannerCallback listener, String unitId) {
        this.poster = poster;
        this.listener = listener;
        this.unitId = unitId;
    }

    @Override
    public final void run() {
        if(listener != null) {
            boolean headerBidding = poster.headerBidding;
            // The casts assume the callback is an AdCallbackHolder and its controller listener is
            // a BannerListenerImpl; any other type throws ClassCastException.
            AdCallbackHolder holder = (AdCallbackHolder) listener;
            BannerAdListener adListener = holder.controller.listener;
            if (adListener != null) {
                BannerListenerImpl impl = (BannerListenerImpl) adListener;
                BannerEventListener eventListener = impl.bannerView.eventListener;
                if (eventListener != null) {
                    eventListener.onLoadFailed();
                }
            }
            holder.controller.stopLoading();
            AdUtils.reportLoadFailed(AdSdk.getInstance().context, "banner res load failed", holder.controller.unitId, headerBidding);
        }
    }

}
