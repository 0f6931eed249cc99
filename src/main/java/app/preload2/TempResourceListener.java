package app.preload2;

import sdk.ads.core.preload.report.OfferTracker;

/**
 * The type Temp resource listener.
 */
public final class TempResourceListener implements Preloader.ResourceCallback {
	public final OfferLoader loader;
	public final boolean isTemplate;
	public final int kind;

	/**
	 * Instantiates a new Temp resource listener.
	 *
	 * @param loader     the loader
	 * @param isTemplate the is template
	 * @param kind       the kind
	 */
	public TempResourceListener(OfferLoader loader, boolean isTemplate, int kind) {
		this.loader = loader;
		this.isTemplate = isTemplate;
		this.kind = kind;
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
	public final void onTempDownloadSuccess(String resourceType, String resourceId, String resourceCacheUrl, String reportUrl) {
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
	public final void onTempDownloadFailed(final String resourceType, final String resourceId, final String resourceCacheUrl, final String reportUrl, final String errorMessage) {
		// A campaign failure is reported whatever the kind; a template failure is reported only
		// when kind is 1.
		if (!this.isTemplate && this.loader.listener != null && this.loader.handler != null) {
			this.loader.handler.post(new Runnable() {
				@Override
				public final void run() {
					OfferLoader.cacheResource(TempResourceListener.this.loader, resourceId, TempResourceListener.this.loader.cacheRoot, TempResourceListener.this.loader.debugMode);
					if (TempResourceListener.this.loader.handler != null) {
						TempResourceListener.this.loader.handler.removeMessages(5);
					}
					if (!TempResourceListener.this.loader.errorNotified && TempResourceListener.this.loader.listener != null) {
						TempResourceListener.this.loader.errorNotified = true;
						// This path tracks failure even when offerId is empty.
						OfferTracker.trackFailure(TempResourceListener.this.loader.context, "" + errorMessage, TempResourceListener.this.loader.offerId, TempResourceListener.this.loader.debugMode, resourceCacheUrl);
						TempResourceListener.this.loader.listener.onError("errorCode: 3202 errorMessage: temp resource download failed");
					}

				}
			});
		} else if (this.kind == 1 && this.loader.listener != null && this.loader.handler != null) {
			this.loader.handler.post(new Runnable() {
				@Override
				public final void run() {
					OfferLoader.cacheResource(TempResourceListener.this.loader, resourceId, TempResourceListener.this.loader.cacheRoot, TempResourceListener.this.loader.debugMode);
					if (TempResourceListener.this.loader.handler != null) {
						TempResourceListener.this.loader.handler.removeMessages(5);
					}
					if (!TempResourceListener.this.loader.errorNotified && TempResourceListener.this.loader.listener != null) {
						TempResourceListener.this.loader.errorNotified = true;
						OfferTracker.trackFailure(TempResourceListener.this.loader.context, "tpl temp resource download failed", TempResourceListener.this.loader.offerId, TempResourceListener.this.loader.debugMode, resourceCacheUrl);
						TempResourceListener.this.loader.listener.onError("errorCode: 3203 errorMessage: tpl temp resource download failed");
					}

				}
			});
		}

	}
}
