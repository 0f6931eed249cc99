package app.preload2;

import sdk.ads.core.common.db.AdCacheManager;
import app.db.ContextUtil;
import h.g.a.common.model.AdInfo;
import sdk.ads.core.foundation.entity.AdResponse;
import sdk.ads.core.foundation.entity.AdRecord;

import java.util.List;

/**
 * The type Resource save task.
 */
public final class ResourceSaveTask implements Runnable {
	public final OfferLoader loader;
	public final AdResponse adResponse;

	/**
	 * Instantiates a new Resource save task.
	 *
	 * @param loader     the loader
	 * @param adResponse the ad response
	 */
	public ResourceSaveTask(OfferLoader loader, AdResponse adResponse) {
		this.loader = loader;
		this.adResponse = adResponse;
	}

	/**
	 * Run.
	 */
	@Override
	public final void run() {
		// The cache is refreshed on every run, even when the response holds no ads.
		AdCacheManager.getInstance(ContextUtil.getAppContext(this.loader.context)).refresh();
		if (this.adResponse != null && this.adResponse.ads != null && this.adResponse.ads.size() > 0) {
			List<AdInfo> ads = this.adResponse.ads;
			// The null and size checks on ads repeat the outer guard; the context check is the
			// only new condition.
			if (this.loader.context != null && ads != null && ads.size() != 0) {
				AdCacheManager cacheManager = AdCacheManager.getInstance(ContextUtil.getAppContext(this.loader.context));
				for (int i = 0; i < ads.size(); i++) {
					AdInfo adInfo = ads.get(i);
					// store a record only for ads the cache does not know yet
					if (adInfo != null && cacheManager != null && !cacheManager.contains(adInfo.id)) {
						AdRecord record = new AdRecord();
						record.id = adInfo.id;
						record.requestId = adInfo.requestId;
						record.unitId = adInfo.unitId;
						// New records start with count 0 and status 0, stamped with the time they
						// were inserted.
						record.count = 0;
						record.status = 0;
						record.timestamp = System.currentTimeMillis();
						cacheManager.insert(record);
					}
				}
			}
		}

	}
}
