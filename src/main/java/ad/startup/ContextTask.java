/*
 * Deletes the cached ad whose id matches the given record, using a cache manager obtained through
 * the application context. Any exception during lookup or removal is swallowed, so failures are
 * silent.
 */
package ad.startup;

import android.content.Context;

import sdk.ads.core.common.db.AdCacheManager;
import app.db.ContextUtil;
import sdk.ads.core.foundation.entity.AdRecord;

public final class ContextTask implements Runnable {
    public final Context context;
    public final AdRecord adItem;

    @Override
    public final void run() {
        try {
            Context applicationContext = ContextUtil.getAppContext(this.context);
           AdCacheManager.getInstance(applicationContext).removeAd(this.adItem.id);
        } catch (Exception ignored) {
        }

    }

    public ContextTask(Context context, AdRecord adItem) {
        this.context = context;
        this.adItem = adItem;
    }
}
