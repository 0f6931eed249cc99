/*
 * Starts loading one native ad on construction, with ad units read from remote config, and keeps
 * the result so createView can wrap it in a small native layout later. NativeAdCallback fills
 * nativeAd when the load completes; until then createView returns null. Each init call replaces
 * the static instance and starts a new load.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.braderia.scientificcalculator.R;
import ads.lib.matrix.ui.nativead.NativeAdContainer;
import ads.lib.matrix.ui.nativead.template.NativeAdViewFactory;
import ads.lib.matrix.ui.nativead.template.NativeLayoutStyle;
import ads.nativead.NativeViewFactory;
import f.a.b.b.g.AdHelper;

import java.lang.ref.WeakReference;

public class NativeAdManager {
	
	public static NativeAdManager instance;
	/**
	 * A weak reference keeps this manager from holding the context alive; once the context is
	 * collected, get returns null and loadAd passes that null on.
	 */
	public final WeakReference<Context> contextRef;
	
	/**
	 * store native ad for later {@link #createView(Context)}
	 */
	public NativeViewFactory nativeAd;
	
	public static void init(Context context) {
		instance = new NativeAdManager(context);
	}
	
	public NativeAdManager(Context context) {
		this.contextRef = new WeakReference<>(context);
		
		loadAd();
	}
	
	public final void loadAd() {
		// The fully qualified name is needed because the library class has the same simple name as
		// this one.
		ads.lib.matrix.ui.nativead.NativeAdManager manager = new ads.lib.matrix.ui.nativead.NativeAdManager(contextRef.get());
		
		manager.adUnits = AdHelper.parseAdUnits(RemoteConfigManager.getString("cal_math_calculator_native_result_unit"));
		
		manager.adCallback = new NativeAdCallback(this);
		
		// start loading the native ad
		manager.adLoaderHolder.reset();
	}
	
	@Nullable
	public View createView(Context context) {
		// Null until NativeAdCallback delivers an ad, so callers must handle a null view.
		if (nativeAd != null) {
			NativeAdContainer container = createContainer(context);
			container.setUnifiedNativeAd(nativeAd);
			return container;
		}
		
		return null;
	}
	
	/** An ad frame in the small native layout that createView shows, with no ad yet. */
	public static NativeAdContainer createContainer(Context context) {
		NativeAdContainer container = new NativeAdContainer(context);
		NativeAdViewFactory adView = new NativeAdViewFactory(context, NativeLayoutStyle.SMALL_NATIVE_2);
		adView.backgroundRes = R.drawable.bg_native_ad_container_2;
		container.setNativeContentView(adView.createNativeContentView());
		return container;
	}
}
