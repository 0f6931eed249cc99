/*
 * Wraps a RewardedAdManager in a Placeholder subclass and exposes it through the final ad field.
 */
package app.ads;

import ads.stub.Placeholder;

public class AdLoaderWrapper extends Placeholder {
	
	
	public final RewardedAdManager ad;
	
	public AdLoaderWrapper(RewardedAdManager ad) {
		this.ad = ad;
	}
}
