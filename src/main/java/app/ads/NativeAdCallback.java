/*
 * Receives a loaded native ad and stores it in the NativeAdManager, where createView later turns
 * it into a view.
 */
package app.ads;

import ads.nativead.NativeAdLoadListener;
import ads.nativead.NativeViewFactory;

public final class NativeAdCallback implements NativeAdLoadListener {
	
	public final NativeAdManager manager;
	
	public NativeAdCallback(NativeAdManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void onAdLoaded(NativeViewFactory nativeAd) {
		manager.nativeAd = nativeAd;
	}
}
