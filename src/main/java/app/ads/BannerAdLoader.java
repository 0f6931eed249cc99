package app.ads;

import android.view.View;
import android.view.ViewGroup;

import f.a.b.b.g.j_2;

public class BannerAdLoader implements Runnable {
	
	public final ViewGroup container;
	
	public BannerAdLoader(NativeAdManager manager, ViewGroup container) {
		this.container = container;
	}
	
	@Override
	public void run() {

		h.a.b.f.b.a bannerView = new h.a.b.f.b.a(container.getContext());
		// The ad unit string comes from remote config; before any fetch it falls back to the XML
		// defaults or an empty string.
		bannerView.setAdUnits(j_2.u(RemoteConfigManager.getString("cal_math_calculator_banner_ad_unit")));
		bannerView.setAdsSize(h.a.b.d.a.b.a.f);
		
		// The container stays hidden when loading fails and is only shown once an ad arrives, so
		// no empty slot is left visible.
		bannerView.setAdListener(new h.a.b.c() {
			@Override
			public void c() {
				if (container.getVisibility() != View.GONE)
					container.setVisibility(View.GONE);
			}
			
			@Override
			public void f() {
				if (container.getVisibility() != View.VISIBLE)
					container.setVisibility(View.VISIBLE);
			}
		});
		
		// start loading the banner
		bannerView.c1.b();
		
		//add to container
		container.removeAllViews();
		container.addView(bannerView);
	}
}
