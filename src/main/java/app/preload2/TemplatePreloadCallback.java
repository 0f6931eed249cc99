package app.preload2;

import android.text.TextUtils;

import sdk.ads.core.download.result.PreloadResult;
import sdk.ads.core.preload.report.OfferTracker;

/**
 * The type Template preload callback.
 */
public final class TemplatePreloadCallback implements Preloader.PreloadCallback {
	public final TemplatePreloadTask task;

	/**
	 * Instantiates a new Template preload callback.
	 *
	 * @param task the task
	 */
	public TemplatePreloadCallback(TemplatePreloadTask task) {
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
		// The loader is checked again after the template preload, because success here does not
		// prove the loader is ready.
		if (this.task.listener.loader.isReady(this.task.listener.loader.campaignId, this.task.listener.isTemplate, this.task.listener.index)) {
			OfferLoader.cacheResources(this.task.listener.loader, this.task.listener.loader.offerId, this.task.resources, this.task.listener.loader.cacheTag, this.task.listener.loader.debugMode);
			if (this.task.listener.loader.handler != null) {
				this.task.listener.loader.handler.removeMessages(5);
			}
			// Reporting happens only once per loader, even when several preload callbacks share
			// it.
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
			// Both flags are per loader, so the order in which campaign and template callbacks
			// land decides which outcome is reported.
			if (this.task.listener.loader.listener != null && !this.task.listener.loader.errorNotified) {
				this.task.listener.loader.errorNotified = true;
				if (!TextUtils.isEmpty(this.task.listener.loader.offerId)) {
					OfferTracker.trackFailure(this.task.listener.loader.context, "tpl temp preload success but isReady false", this.task.listener.loader.offerId, this.task.listener.loader.debugMode, reportUrl);
				}
				this.task.listener.loader.listener.onError("errorCode: 3505 errorMessage: tpl temp preload success but isReady false");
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
		OfferLoader.cacheResource(this.task.listener.loader, resourceCacheDir, this.task.listener.loader.cacheRoot, this.task.listener.loader.debugMode);
		if (this.task.listener.loader.handler != null) {
			this.task.listener.loader.handler.removeMessages(5);
		}
		if (this.task.listener.loader.listener != null && !this.task.listener.loader.errorNotified) {
			this.task.listener.loader.errorNotified = true;
			// Unlike the campaign path, failure is tracked even when offerId is empty.
			OfferTracker.trackFailure(this.task.listener.loader.context, "tpl temp preload failed: " + message, this.task.listener.loader.offerId, this.task.listener.loader.debugMode, reportUrl);
			this.task.listener.loader.listener.onError("errorCode: 3303 errorMessage: tpl temp preload failed: " + message);
		}
	}
}
