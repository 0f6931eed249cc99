/*
 * Receives the result of a campaign resource download for one OfferLoader and turns it into at
 * most one onReady or onError on the loader's listener. On success it sets campaignReady. For a
 * template download it then joins with TemplateDownloadListener through the loader's templateReady
 * and preloadScheduled flags, so the template preload is posted once. For other downloads it posts
 * a CampaignPreloadTask for each ad that has a template URL, or checks readiness directly. On
 * failure it clears campaignReady and posts the error reporting to the loader's handler, where the
 * shared errorNotified and successNotified flags stop repeat notifications.
 */
package app.preload2;

import android.text.TextUtils;

import h.g.a.common.model.AdInfo;
import sdk.ads.core.preload.report.OfferTracker;

import java.util.Iterator;
import java.util.List;

/**
 * The type Campaign download listener.
 */
public final class CampaignDownloadListener implements Preloader.DownloadListener {
	public final OfferLoader loader;
	public final boolean isTemplate;
	public final AdInfo adInfo;
	/**
	 * Passed to loader.isReady, together with the campaign id and isTemplate, to decide whether
	 * the offer is ready.
	 */
	public final int index;

	/**
	 * Instantiates a new Campaign download listener.
	 *
	 * @param loader     the loader
	 * @param isTemplate the is template
	 * @param adInfo     the ad info
	 * @param index      the index
	 */
	public CampaignDownloadListener(OfferLoader loader, boolean isTemplate, AdInfo adInfo, int index) {
		this.loader = loader;
		this.isTemplate = isTemplate;
		this.adInfo = adInfo;
		this.index = index;
	}

	/**
	 * On download failed.
	 *
	 * @param resourceType         the resource type
	 * @param resourceId           the resource id
	 * @param resourceCacheUrl     the resource cache url
	 * @param resourceList         the resource list
	 * @param errorMessage         the error message
	 */
	@Override
	public final void onDownloadFailed(final String resourceType, final String resourceId, final String resourceCacheUrl, final List<AdInfo> resourceList, final String errorMessage) {
		// Cleared first so that a later template success sees the campaign as not ready and does
		// not schedule the template preload.
		this.loader.campaignReady = false;
		// Tracked whether or not a listener exists; the template flag is appended to the message,
		// for example "timeout is tpl: true".
		OfferTracker.trackDownload(this.loader.context, errorMessage + " is tpl: " + isTemplate, this.loader.offerId, this.loader.debugMode, resourceCacheUrl);
		// Without both a listener and a handler, nothing happens beyond the tracking above.
		if (this.loader.listener != null && this.loader.handler != null) {
			this.loader.handler.post(new Runnable() {
				@Override
				public final void run() {
					OfferLoader.cacheResource(CampaignDownloadListener.this.loader, resourceId, CampaignDownloadListener.this.loader.cacheRoot, CampaignDownloadListener.this.loader.debugMode);
					if (CampaignDownloadListener.this.loader.handler != null) {
						CampaignDownloadListener.this.loader.handler.removeMessages(5);
					}
					// errorNotified is shared with the other listeners of this loader, so only the
					// first failure reaches onError.
					if (!CampaignDownloadListener.this.loader.errorNotified && CampaignDownloadListener.this.loader.listener != null) {
						CampaignDownloadListener.this.loader.errorNotified = true;
						if (!TextUtils.isEmpty(CampaignDownloadListener.this.loader.offerId)) {
							OfferTracker.trackFailure(CampaignDownloadListener.this.loader.context, "" + errorMessage, CampaignDownloadListener.this.loader.offerId, CampaignDownloadListener.this.loader.debugMode, resourceCacheUrl);
						}

						CampaignDownloadListener.this.loader.listener.onError("errorCode: 3201 errorMessage: campaign resource download failed");
					}

				}
			});
		}
	}

	/**
	 * On download success.
	 *
	 * @param resourceType         the resource type
	 * @param resourceId           the resource id
	 * @param resourceCacheUrl     the resource cache url
	 * @param resourceList         the resource list
	 */
	@Override
	public final void onDownloadSuccess(String resourceType, final String resourceId, String resourceCacheUrl, List<AdInfo> resourceList) {
		this.loader.campaignReady = true;
		OfferTracker.trackDownload(this.loader.context, "resource download success is tpl :" + isTemplate, this.loader.offerId, this.loader.debugMode, resourceCacheUrl);
		if (!isTemplate) {
			// resourceList must be non-null here because it is iterated, and each ad in it is
			// handled on its own.
			Iterator resource = resourceList.iterator();

			while (resource.hasNext()) {
				AdInfo adInfo = (AdInfo) resource.next();
				// An ad with a templateUrl still needs its template preloaded, so
				// CampaignPreloadCallback decides readiness later; when the handler is null, the
				// ad falls through to the direct check below.
				if (adInfo != null && adInfo.metadata != null && !TextUtils.isEmpty(adInfo.metadata.templateUrl) && this.loader.handler != null) {
					this.loader.handler.post(new CampaignPreloadTask(this, adInfo, resourceType, resourceId, resourceCacheUrl, resourceList));
				} else {
					// Direct path: if the loader reports ready, the resources are cached and
					// onReady fires once; otherwise the single resource is cached and error 3503
					// is reported once.
					if (this.loader.isReady(this.loader.campaignId, isTemplate, this.index)) {
						OfferLoader.cacheResources(this.loader, this.loader.offerId, resourceList, this.loader.cacheTag, this.loader.debugMode);
						if (this.loader.handler != null) {
							this.loader.handler.removeMessages(5);
						}
						if (this.loader.listener != null && !this.loader.successNotified) {
							this.loader.successNotified = true;
							if (!TextUtils.isEmpty(this.loader.offerId)) {
								OfferTracker.trackReady(this.loader.context, this.loader.campaignId, this.loader.offerId);
							}
							this.loader.listener.onReady();
						}
					} else {
						OfferLoader.cacheResource(this.loader, resourceId, this.loader.cacheRoot, this.loader.debugMode);
						if (this.loader.handler != null) {
							this.loader.handler.removeMessages(5);
						}
						if (this.loader.listener != null && !this.loader.errorNotified) {
							this.loader.errorNotified = true;
							if (!TextUtils.isEmpty(this.loader.offerId)) {
								OfferTracker.trackFailure(this.loader.context, "have no temp but isReady false", this.loader.offerId, this.loader.debugMode, resourceCacheUrl);
							}
							this.loader.listener.onError("errorCode: 3503 errorMessage: have no temp but isReady false");
						}
					}
				}
			}
		} else {
			// Template mode meets TemplateDownloadListener here. If the template finished first
			// (templateReady is true), this side posts the preload. If not, the template listener
			// posts it when it succeeds, because it sees the campaignReady value set above.
			// preloadScheduled stops the second of the two from posting again.
			if (this.loader.templateReady && !this.loader.preloadScheduled && this.loader.handler != null) {
				this.loader.preloadScheduled = true;
				this.loader.handler.post(new TemplatePreloadTask(this, resourceCacheUrl, resourceId, resourceList));
			}

		}
	}
}
