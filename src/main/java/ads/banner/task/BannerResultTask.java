/*
 * Stores a parsed AdResponse as the campaign set of the controller behind the callback, which
 * BannerReportTask later reads to build its load report.
 */
package ads.banner.task;

import ads.banner.callback.BannerCallback;
import sdk.ads.core.foundation.entity.AdResponse;
import app.banner2.AdCallbackHolder;

public final class BannerResultTask implements Runnable {

    public final BannerPoster poster;
    public final BannerCallback listener;
    public final String unitId;
    public final AdResponse result;

    public BannerResultTask(BannerPoster poster, BannerCallback listener, String unitId, AdResponse result) {
        this.poster = poster;
        this.listener = listener;
        this.unitId = unitId;
        this.result = result;
    }

    @Override
    public final void run() {
        // A null callback skips the store; any other callback must be an AdCallbackHolder or the
        // cast throws.
        if(listener != null) {
            boolean headerBidding = poster.headerBidding;
            ((AdCallbackHolder) listener).controller.campaignSet = result;
        }
    }

}
