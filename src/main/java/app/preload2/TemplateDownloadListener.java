/*
 * Receives the result of a template download for one OfferLoader and ad. On success it sets the
 * loader's templateReady flag. If the campaign resources are already ready and no preload is
 * scheduled, it also posts a template preload whose callback chooses between onReady and onError.
 * On failure it clears templateReady and reports a single error. It shares campaignReady,
 * templateReady, preloadScheduled, errorNotified and successNotified with
 * CampaignDownloadListener, and whichever of the two downloads finishes second posts the preload.
 */
package app.preload2;

import android.text.TextUtils;

import h.g.a.common.model.AdInfo;
import sdk.ads.core.download.queue.DownloadQueue;
import sdk.ads.core.download.result.PreloadResult;
import sdk.ads.core.preload.report.OfferTracker;

/**
 * The type Template download listener.
 */
public final class TemplateDownloadListener implements Preloader.ResourceCallback {
	public final OfferLoader loader;
	/**
	 * Source of adTemplateId for the DownloadQueue lookup and the preload call, and the ad passed
	 * to that preload.
	 */
	public final AdInfo adInfo;
	public final boolean isTemplate;
	/**
	 * Passed with isTemplate to loader.isReady once the preload succeeds.
	 */
	public final int index;

	/**
	 * Instantiates a new Template download listener.
	 *
	 * @param loader     the loader
	 * @param adInfo     the ad info
	 * @param isTemplate the is template
	 * @param index      the index
	 */
	public TemplateDownloadListener(OfferLoader loader, AdInfo adInfo, boolean isTemplate, int index) {
		this.loader = loader;
		this.adInfo = adInfo;
		this.isTemplate = isTemplate;
		this.index = index;
	}

	/**
	 * On temp download success.
	 *
	 * @param resourceType         the resource type
	 * @param resourceId           the resource id
	 * @param resourceCacheUrl     the resource cache url
	 * @param reportUrl            the report url
	 */
	@Override
	public final void onTempDownloadSuccess(final String resourceType, final String resourceId, final String resourceCacheUrl, final String reportUrl) {
		// Set before the check so that, if the campaign download succeeds later,
		// CampaignDownloadListener sees it and posts the preload itself.
		this.loader.templateReady = true;
		// Example: the campaign download succeeded first, so campaignReady is true and
		// preloadScheduled is false; this call sets preloadScheduled and posts. If campaignReady
		// is still false, nothing is posted here.
		if (this.loader.campaignReady && !this.loader.preloadScheduled && this.loader.handler != null) {
			this.loader.preloadScheduled = true;
			this.loader.handler.post(new Runnable() {
				@Override
				public final void run() {
					// The lookup happens when the posted task runs on the handler, not when the
					// download finishes.
					String campaignId = DownloadQueue.getInstance().lookup(TemplateDownloadListener.this.adInfo.adTemplateId);
					// resourceId fills two argument positions. The result comes back through the
					// anonymous callback below, and the final argument is false, as in
					// TemplatePreloadTask.
					Preloader.Holder.instance.preloadTemplate(TemplateDownloadListener.this.loader.allowCache, TemplateDownloadListener.this.loader.handler, TemplateDownloadListener.this.loader.allowDownload, TemplateDownloadListener.this.loader.debugMode, resourceCacheUrl, resourceType, resourceId, TemplateDownloadListener.this.adInfo.adTemplateId, TemplateDownloadListener.this.loader.placement, TemplateDownloadListener.this.adInfo, TemplateDownloadListener.this.loader.campaignId, campaignId, resourceId, TemplateDownloadListener.this.loader.trackingData, new Preloader.PreloadCallback() {
						@Override
						public final void onPreloadSuccess(String resourceType, String resourceId, String resourceCacheUrl, String reportUrl, String extendCacheDir, PreloadResult result) {
							// Readiness is checked again only after the template preload succeeds.
							// A ready loader leads to caching, removal of handler messages with
							// code 5, and a single onReady.
							if (TemplateDownloadListener.this.loader.isReady(TemplateDownloadListener.this.loader.campaignId, TemplateDownloadListener.this.isTemplate, TemplateDownloadListener.this.index)) {
								OfferLoader.cacheResources(TemplateDownloadListener.this.loader, TemplateDownloadListener.this.loader.offerId, TemplateDownloadListener.this.loader.cacheRoot, TemplateDownloadListener.this.loader.cacheTag, TemplateDownloadListener.this.loader.debugMode);
								if (TemplateDownloadListener.this.loader.handler != null) {
									TemplateDownloadListener.this.loader.handler.removeMessages(5);
								}
								if (TemplateDownloadListener.this.loader.listener != null && !TemplateDownloadListener.this.loader.successNotified) {
									TemplateDownloadListener.this.loader.successNotified = true;
									if (!TextUtils.isEmpty(TemplateDownloadListener.this.loader.offerId)) {
										OfferTracker.trackReady(TemplateDownloadListener.this.loader.context, TemplateDownloadListener.this.loader.campaignId, TemplateDownloadListener.this.loader.offerId);
									}
									TemplateDownloadListener.this.loader.listener.onReady();
								}
							} else {
								// Not ready: the single resource path is passed to cacheResource
								// and error 3505 is reported once.
								OfferLoader.cacheResource(TemplateDownloadListener.this.loader, resourceCacheUrl, TemplateDownloadListener.this.loader.cacheRoot, TemplateDownloadListener.this.loader.debugMode);
								if (TemplateDownloadListener.this.loader.handler != null) {
									TemplateDownloadListener.this.loader.handler.removeMessages(5);
								}
								if (TemplateDownloadListener.this.loader.listener != null && !TemplateDownloadListener.this.loader.errorNotified) {
									TemplateDownloadListener.this.loader.errorNotified = true;
									OfferTracker.trackFailure(TemplateDownloadListener.this.loader.context, "tpl temp preload success but isReady false", TemplateDownloadListener.this.loader.offerId, TemplateDownloadListener.this.loader.debugMode, reportUrl);
									TemplateDownloadListener.this.loader.listener.onError("errorCode: 3505 errorMessage: tpl temp preload success but isReady false");
								}
							}

						}

						@Override
						public final void onPreloadFailed(String resourceType, String resourceId, String resourceCacheUrl, String reportUrl, String extendCacheDir, PreloadResult result, String message) {
							// A preload failure reports error 3303 with the preload's message
							// appended, and only once per loader because of errorNotified.
							OfferLoader.cacheResource(TemplateDownloadListener.this.loader, resourceCacheUrl, TemplateDownloadListener.this.loader.cacheRoot, TemplateDownloadListener.this.loader.debugMode);
							if (TemplateDownloadListener.this.loader.handler != null) {
								TemplateDownloadListener.this.loader.handler.removeMessages(5);
							}
							if (TemplateDownloadListener.this.loader.listener != null && !TemplateDownloadListener.this.loader.errorNotified) {
								TemplateDownloadListener.this.loader.errorNotified = true;
								OfferTracker.trackFailure(TemplateDownloadListener.this.loader.context, "tpl temp preload failed: " + message, TemplateDownloadListener.this.loader.offerId, TemplateDownloadListener.this.loader.debugMode, reportUrl);
								TemplateDownloadListener.this.loader.listener.onError("errorCode: 3303 errorMessage: tpl temp preload failed: " + message);
							}

						}
					}, false);
				}
			});
		}

	}

	/**
	 * On temp download failed.
	 *
	 * @param resourceType         the resource type
	 * @param resourceId           the resource id
	 * @param resourceCacheUrl     the resource cache url
	 * @param reportUrl            the report url
	 * @param errorMessage         the error message
	 */
	@Override
	public final void onTempDownloadFailed(String resourceType, String resourceId, String resourceCacheUrl, String reportUrl, String errorMessage) {
		// Cleared so that a later campaign success will not post the template preload.
		this.loader.templateReady = false;
		OfferLoader.cacheResource(this.loader, resourceId, this.loader.cacheRoot, this.loader.debugMode);
		if (this.loader.handler != null) {
			this.loader.handler.removeMessages(5);
		}
		// Only the first error across this loader's listeners reaches onError.
		if (this.loader.listener != null && !this.loader.errorNotified) {
			this.loader.errorNotified = true;
			OfferTracker.trackFailure(this.loader.context, "" + errorMessage, this.loader.offerId, this.loader.debugMode, resourceCacheUrl);
			this.loader.listener.onError("errorCode: 3203 errorMessage: tpl temp resource download failed");
		}
	}
}
