/*
 * Hands a parsed offer response to the loader held by the listener subclass, and resets that
 * loader when loading fails. On success it sends a tracking event that notes whether the first
 * offer has a template id, then passes the response to OfferLoader.applyResponse. An exception on
 * that path, or any reported error, clears the cached and template offer lists, lowers all five
 * loading flags, logs and calls retry. Both methods cast this to OfferLoaderListener and need that
 * type.
 */
package app.offer.load;

import android.text.TextUtils;

import sdk.ads.core.preload.report.OfferTracker;
import app.preload2.OfferLoader;
import app.preload2.OfferLoader.OfferLoaderListener;
import app.request.header.AdCacheItem;
import sdk.ads.core.foundation.entity.AdResponse;

import java.util.List;

public abstract class OfferLoadHandler extends OfferResponseHandler {

    /**
     * Final, so subclasses cannot skip the reset-and-retry path that runs when applying the
     * response throws.
     */
    @Override
    public final void handleOffers(List<AdCacheItem> list, AdResponse response) {
        // Only the loader's listener subclass extends this handler
        OfferLoaderListener listener = ((OfferLoaderListener) this);
        try {
            // The tracking event is sent only when at least one offer exists, because it reads the
            // first offer's template id.
            if (response != null
                    && response.offers != null
                    && response.offers.size() > 0) {
                // A tracking failure is swallowed here, so it never reaches the outer catch and
                // causes a retry.
                try {
                    OfferTracker.track(listener.loader.context,
                            "load offer success tpl " + !TextUtils.isEmpty(response.offers.get(0).adTemplateId),
                            listener.loader.placement,
                            listener.loader.extra,
                            ""
                    );
                } catch (Exception e) {
                }
            }
            // Runs even when response is null; any exception it throws falls through to the reset
            // below.
            OfferLoader.applyResponse(listener.loader, response);
            response.getRequestId();
        } catch (Exception e) {
            // The reset matches handleError, except that lastFailTime is left unchanged.
            if (listener.loader.cachedOffers != null)
                listener.loader.cachedOffers.clear();
            if (listener.loader.templateOffers != null)
                listener.loader.templateOffers.clear();
            listener.loader.offersLoading = false;
            listener.loader.templatesLoading = false;
            listener.loader.imagesLoading = false;
            listener.loader.videoLoading = false;
            listener.loader.htmlLoading = false;
            listener.loader.logMessage("exception after load success");
            listener.loader.retry();
        }
    }

    /**
     * Reached from OfferResponseHandler for non-success statuses, empty offer lists and request
     * errors.
     */
    @Override
    public final void handleError(int status, String error) {
        OfferLoaderListener listener = ((OfferLoaderListener) this);
        OfferTracker.track(listener.loader.context,
                "load offer failed: " + error,
                listener.loader.placement,
                listener.loader.extra,
                ""
        );
        // Only status -1 records the failure time, so other statuses leave lastFailTime unchanged.
        if (status == -1) {
            listener.loader.lastFailTime = System.currentTimeMillis();
        }

        if (listener.loader.cachedOffers != null) {
            listener.loader.cachedOffers.clear();
        }
        if (listener.loader.templateOffers != null) {
            listener.loader.templateOffers.clear();
        }

        listener.loader.offersLoading = false;
        listener.loader.templatesLoading = false;
        listener.loader.imagesLoading = false;
        listener.loader.videoLoading = false;
        listener.loader.htmlLoading = false;

        // The logged text is the error message passed in, which is null if the caller sent none.
        listener.loader.logMessage(error);
        listener.loader.retry();
    }

}
