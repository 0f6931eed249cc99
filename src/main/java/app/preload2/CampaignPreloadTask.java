/*
 * Runnable posted by CampaignDownloadListener for one ad whose metadata carries a template URL. It
 * starts the campaign template preload and hands the outcome to CampaignPreloadCallback.
 */
package app.preload2;

import h.g.a.common.model.AdInfo;
import sdk.ads.core.download.queue.DownloadQueue;

import java.util.List;

/**
 * The type Campaign preload task.
 */
public final class CampaignPreloadTask implements Runnable {
	public final CampaignDownloadListener listener;
	public final AdInfo adInfo;
	public final String resourceType;
	public final String resourceId;
	public final String resourceUrl;
	/**
	 * List handed on to CampaignPreloadCallback, which caches it when the loader reports ready.
	 */
	public final List resources;

	public CampaignPreloadTask(CampaignDownloadListener listener, AdInfo adInfo, String resourceType, String resourceId, String resourceUrl, List resources) {
		this.listener = listener;
		this.adInfo = adInfo;
		this.resourceType = resourceType;
		this.resourceId = resourceId;
		this.resourceUrl = resourceUrl;
		this.resources = resources;
	}

	/**
	 * Run.
	 */
	@Override
	public final void run() {
		// adInfo.metadata is non-null because CampaignDownloadListener checks it before building
		// this task. The template URL is looked up in DownloadQueue to get the value passed on
		// below.
		String campaignId = DownloadQueue.getInstance().lookup(this.adInfo.metadata.templateUrl);
		Preloader.Holder.instance.preloadCampaignTemplate(this.listener.loader.allowCache, this.listener.loader.handler, this.listener.loader.allowDownload, this.listener.loader.debugMode, null, this.adInfo.metadata.templateUrl, this.listener.loader.placement, this.listener.adInfo, this.listener.loader.campaignId, campaignId, this.resourceType, this.resourceId, this.resourceUrl, this.listener.loader.trackingData, new CampaignPreloadCallback(this));
	}
}
