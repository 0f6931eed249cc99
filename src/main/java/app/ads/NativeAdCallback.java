package app.ads;

/**
 * Holds the most recently delivered native ad on the manager so a later createView can render it.
 */
public final class NativeAdCallback implements h.a.b.d.a.c.b {
	
	public final NativeAdManager manager;
	
	public NativeAdCallback(NativeAdManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void a(h.a.b.d.a.c.c nativeAd) {
		manager.nativeAd = nativeAd;
	}
}
