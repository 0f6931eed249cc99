/*
 * When run, builds a banner view whose ad units come from remote config and puts it in the
 * container. The container is shown only once an ad loads and is hidden when loading fails, so it
 * takes no space without an ad.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import ads.core.AdListener2;
import ads.size.AdSize2;
import app.banner.BannerAdView;
import f.a.b.b.g.AdHelper;

public class BannerAdLoader implements Runnable {
	
	public final ViewGroup container;
	
	public BannerAdLoader(NativeAdManager manager, ViewGroup container) {
		this.container = container;
	}
	
	@Override
	public void run() {

		BannerAdView bannerView = new BannerAdView(container.getContext());
		bannerView.setAdUnits(AdHelper.parseAdUnits(RemoteConfigManager.getString("cal_math_calculator_banner_ad_unit")));
		bannerView.setAdsSize(AdSize2.FLUID);
		
		bannerView.setAdListener(new AdListener2() {
			@Override
			public void onAdFailedToLoad() {
				// The visibility check skips a redundant change when a repeated failure arrives.
				if (container.getVisibility() != View.GONE)
					container.setVisibility(View.GONE);
			}
			
			@Override
			public void onAdLoaded() {
				if (container.getVisibility() != View.VISIBLE)
					container.setVisibility(View.VISIBLE);
			}
		});
		
		// start loading the banner
		bannerView.dispatcher.reset();
		
		//add to container
		container.removeAllViews();
		// Because removeAllViews runs first, running this again leaves only the newest banner in
		// the container.
		container.addView(bannerView);
	}
}
