package app.ads;

import ads.stub.a;

/**
 * Only holds the rewarded ad manager it was built for.
 */
public class AdLoaderWrapper extends a {
	
	
	public final RewardedAdManager ad;
	
	public AdLoaderWrapper(RewardedAdManager ad) {
		this.ad = ad;
	}
}
