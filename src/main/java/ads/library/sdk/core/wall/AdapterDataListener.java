/*
 * Stores loaded ads into its WallSettings, marks it ready and notifies the listener, then warms
 * the image cache. A null list stores null, reports failure instead and leaves ready unchanged.
 */
package ads.library.sdk.core.wall;

import app.ads.promo.core.util.AdImageLoader;
import app.ads.loader.Ad;
import app.ads.loader.AdsLoadCallback;

import java.util.ArrayList;

public class AdapterDataListener implements AdsLoadCallback {
	public final WallSettings owner;
	
	public AdapterDataListener(WallSettings owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAdsLoaded(ArrayList<Ad> ads) {
		owner.items = ads;
		if (ads != null) {
			owner.ready = true;
			
			if (owner.listener != null)
				owner.listener.onAdLoaded();
			
			for (int i = 0; i < owner.items.size(); i++) {
				Ad wallItem = owner.items.get(i);
				// AppWallAdapter shows the first ad big with its banner, so only that ad's banner
				// is preloaded; every ad's icon is preloaded.
				if (i == 0) {
					AdImageLoader.getInstance().preload(wallItem.iconUrl);
					AdImageLoader.getInstance().preload(wallItem.bannerUrl);
				} else {
					AdImageLoader.getInstance().preload(wallItem.iconUrl);
				}
			}
			
		} else {
			if (owner.listener != null)
				owner.listener.onAdFailed();
		}
	}
}
