package app.preload2;

import sdk.ads.core.download.queue.DownloadQueue;

import java.util.List;

/**
 * The type Template preload task.
 */
public final class TemplatePreloadTask implements Runnable {
	public final CampaignDownloadListener listener;
	public final String resourceCacheDir;
	public final String extendCacheDir;
	public final List resources;

	/**
	 * Instantiates a new Template preload task.
	 *
	 * @param listener         the listener
	 * @param resourceCacheDir the resource cache dir
	 * @param extendCacheDir   the extend cache dir
	 * @param resources        the resources
	 */
	public TemplatePreloadTask(CampaignDownloadListener listener, String resourceCacheDir, String extendCacheDir, List resources) {
		this.listener = listener;
		this.resourceCacheDir = resourceCacheDir;
		this.extendCacheDir = extendCacheDir;
		this.resources = resources;
	}

	/**
	 * Run.
	 */
	@Override
	public final void run() {
		// The lookup is keyed on the template id, whereas the campaign path is keyed on the
		// template URL.
		String campaignId = DownloadQueue.getInstance().lookup(this.listener.adInfo.adTemplateId);
		// The extend cache dir is passed in two argument positions, and the final false flag
		// matches the other preloadTemplate caller.
		Preloader.Holder.instance.preloadTemplate(this.listener.loader.allowCache, this.listener.loader.handler, this.listener.loader.allowDownload, this.listener.loader.debugMode, this.resourceCacheDir, this.listener.loader.templateId, this.extendCacheDir, this.listener.adInfo.adTemplateId, this.listener.loader.placement, this.listener.adInfo, this.listener.loader.campaignId, campaignId, this.extendCacheDir, this.listener.loader.trackingData, new TemplatePreloadCallback(this), false);
	}
}
