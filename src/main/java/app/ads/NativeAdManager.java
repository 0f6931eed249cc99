package app.ads;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import app.R;
import f.a.b.b.g.j_2;

import java.lang.ref.WeakReference;

public class NativeAdManager {
	
	/**
	 * Set only by init; holds no reference until init has run.
	 */
	public static NativeAdManager instance;
	/**
	 * Weak so the manager does not keep the context alive; if it has been collected, loadAd passes
	 * null to the ad config.
	 */
	public final WeakReference<Context> contextRef;
	
	/**
	 * store native ad for later {@link #createView(Context)}
	 */
	public h.a.b.d.a.c.c nativeAd;
	
	public static void init(Context context) {
		instance = new NativeAdManager(context);
	}
	
	public NativeAdManager(Context context) {
		this.contextRef = new WeakReference<>(context);
		
		// Loading starts immediately, so the callback can fill nativeAd before any createView
		// call.
		loadAd();
	}
	
	public final void loadAd() {
		h.a.b.f.d.a mainConfig = new h.a.b.f.d.a(contextRef.get());
		
		mainConfig.b1 = j_2.u(RemoteConfigManager.getString("cal_math_calculator_native_result_unit"));
		
		mainConfig.c1 = new NativeAdCallback(this);
		
		// start loading the native ad
		mainConfig.a1.b();
	}
	
	@Nullable
	public View createView(Context context) {
		if (nativeAd != null) {
			h.a.b.f.d.b container = new h.a.b.f.d.b(context);
			h.a.b.f.d.c.a adView = new h.a.b.f.d.c.a(context, h.a.b.f.d.c.b.SMALL_NATIVE_2);
			adView.c = R.drawable.bg_native_ad_container_2;
			container.setNativeContentView(adView.a());
			container.setUnifiedNativeAd(nativeAd);
			return container;
		}
		
		return null;
	}
}
