package app.preload2;

import android.text.TextUtils;

import sdk.ads.core.download.result.PreloadResult;
import sdk.ads.core.preload.report.OfferTracker;

/**
 * The type Campaign preload callback.
 */
public final class CampaignPreloadCallback implements Preloader.PreloadCallback {
	public final CampaignPreloadTask task;

	public CampaignPreloadCallback(CampaignPreloadTask task) {
		this.task = task;
	}

	/**
	 * On preload success.
	 *
	 * @param resourceType         the resource type
	 * @param resourceId           the resource id
	 * @param resourceCacheDir     the resource cache dir
	 * @param reportUrl            the report url
	 * @param extendCacheDir       the extend cache dir
	 * @param result               the result
	 */
	@Override
	public final void onPreloadSuccess(String resourceType, String resourceId, String resourceCacheDir, String reportUrl, String extendCacheDir, PreloadResult result) {
		// Readiness is checked again after the template preload, since the download alone does not
		// make the campaign usable.
		if (this.task.listener.loader.isReady(this.task.listener.loader.campaignId, this.task.listener.isTemplate, this.task.listener.index)) {
			// Resources are cached before the listener hears onReady, so a caller reacting to
			// onReady finds them in place.
			OfferLoader.cacheResources(this.task.listener.loader, this.task.listener.loader.offerId, this.task.resources, this.task.listener.loader.cacheTag, this.task.listener.loader.debugMode);
			if (this.task.listener.loader.handler != null) {
				// Message 5 is dropped on both success and failure so that it cannot fire after an
				// outcome has been reported.
				this.task.listener.loader.handler.removeMessages(5);
			}
			// The successNotified flag makes onReady reach the listener at most once per loader,
			// however many callbacks arrive.
			if (this.task.listener.loader.listener != null && !this.task.listener.loader.successNotified) {
				this.task.listener.loader.successNotified = true;
				if (!TextUtils.isEmpty(this.task.listener.loader.offerId)) {
					OfferTracker.trackReady(this.task.listener.loader.context, this.task.listener.loader.campaignId, this.task.listener.loader.offerId);
				}

				this.task.listener.loader.listener.onReady();
			}
		} else {
			OfferLoader.cacheResource(this.task.listener.loader, resourceCacheDir, this.task.listener.loader.cacheRoot, this.task.listener.loader.debugMode);
			if (this.task.listener.loader.handler != null) {
				this.task.listener.loader.handler.removeMessages(5);
			}
			// The errorNotified flag is separate from successNotified, so one loader can report
			// both onReady and onError.
			if (this.task.listener.loader.listener != null && !this.task.listener.loader.errorNotified) {
				this.task.listener.loader.errorNotified = true;
				if (!TextUtils.isEmpty(this.task.listener.loader.offerId)) {
					OfferTracker.trackFailure(this.task.listener.loader.context, "temp preload success but isReady false", this.task.listener.loader.offerId, this.task.listener.loader.debugMode, reportUrl);
				}

				this.task.listener.loader.listener.onError("errorCode: 3502 errorMessage: temp preload success but isReady false");
			}
		}

	}

	/**
	 * On preload failed.
	 *
	 * @param resourceType         the resource type
	 * @param resourceId           the resource id
	 * @param resourceCacheDir     the resource cache dir
	 * @param reportUrl            the report url
	 * @param extendCacheDir       the extend cache dir
	 * @param result               the result
	 * @param message              the message
	 */
	@Override
	public final void onPreloadFailed(String resourceType, String resourceId, String resourceCacheDir, String reportUrl, String extendCacheDir, PreloadResult result, String message) {
		// On failure only the single resource directory is cached, not the whole resource list.
		OfferLoader.cacheResource(this.task.listener.loader, resourceCacheDir, this.task.listener.loader.cacheRoot, this.task.listener.loader.debugMode);
		if (this.task.listener.loader.handler != null) {
			this.task.listener.loader.handler.removeMessages(5);
		}
		if (this.task.listener.loader.listener != null && !this.task.listener.loader.errorNotified) {
			this.task.listener.loader.errorNotified = true;
			if (!TextUtils.isEmpty(this.task.listener.loader.offerId)) {
				OfferTracker.trackFailure(this.task.listener.loader.context, "temp preload failed: " + message, this.task.listener.loader.offerId, this.task.listener.loader.debugMode, reportUrl);
			}

			this.task.listener.loader.listener.onError("errorCode: 3301 errorMessage: temp preload failed: " + message);
		}

	}
}
