/*
 * A FrameLayout that shows one native ad. Callers set the ad units, refresh interval, listener and
 * a content layout, then call loadAd. That call builds a NativeAdManager and ends by calling reset
 * on the manager's AdLoader. When a loader delivers an ad, the anonymous callback stores the
 * NativeViewFactory and rebuilds the child view from it and the current NativeAdHolder. The child
 * appears only once both are set, whichever arrives first. Detaching from the window destroys the
 * loader held by the manager's AdLoader, which cancels its pending refresh.
 */
package ads.lib.matrix.ui.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.braderia.scientificcalculator.R;

import f.a.b.b.g.AdHelper;

import ads.core.AdListener2;
import ads.nativead.NativeAdHolder;
import ads.nativead.NativeAdLoadListener;
import ads.nativead.NativeViewFactory;
import ads.lib.matrix.ui.nativead.loader.NativeAdLoader;
import ads.core.network.AdUnit;

import java.util.Collections;
import java.util.List;

public class NativeAdContainer extends FrameLayout {
    public NativeAdHolder nativeContentView;
    public NativeViewFactory unifiedNativeAd;

    public NativeAdManager adManager;
    public List<AdUnit> adUnits;
    public AdListener2 adListener;
    public int autoRefreshInSecond;

    public NativeAdContainer(@NonNull Context context) {
        super(context);
    }

    /**
     * Wraps the single unit in a one-element immutable list, so the rest of the class always deals
     * with a List.
     */
    public void setAdUnit(AdUnit adUnit) {
        setAdUnits(Collections.singletonList(adUnit));
    }

    public void setAdUnits(List<AdUnit> adUnits) {
        this.adUnits = adUnits;
    }

    /**
     * The string format is whatever AdHelper.parseAdUnits accepts.
     */
    public void setAdsUnits(String ids) {
        setAdUnits(AdHelper.parseAdUnits(ids));
    }

    /**
     * The setters must be called before this: the manager copies adUnits, autoRefreshInSecond and
     * adListener here, so later changes to those fields do not reach it. With no units set,
     * nothing happens and adManager keeps its previous value. Each call replaces the adManager
     * reference with a new manager.
     */
    public void loadAd() {
        if (adUnits == null) return;

        adManager = new NativeAdManager(getContext());
        adManager.adUnits = adUnits;
        adManager.autoRefreshInSecond = autoRefreshInSecond;
        adManager.adListener = adListener;
        // Gives loaders a refresh gate that holds back automatic reloads while this view is not
        // shown.
        adManager.adLoaderListener = new ContainerAdListener(this);
        adManager.adCallback = new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(NativeViewFactory adUnifiedNativeAd) {
                setUnifiedNativeAd(adUnifiedNativeAd);
            }
        };
        // Comes last so that every field above is set on the manager first.
        adManager.adLoaderHolder.reset();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adManager != null) {
            // Only a NativeAdLoader held by the manager's AdLoader is destroyed. Destroy clears
            // its callbacks, so a result that arrives later is not added to the detached view.
            NativeAdLoader adLoader = adManager.adLoaderHolder.getAd(NativeAdLoader.class);
            if (adLoader != null) {
                adLoader.destroy();
            }
        }
    }

    public void setNativeContentView(int layoutRes) {
        // The layout is inflated with this view as parent so its layout params resolve, but it is
        // not attached; attaching waits until an ad is present.
        setNativeContentView(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    public void setNativeContentView(View nativeView) {
        if (nativeView == null) return;
        // Each holder field comes from an id lookup; an id missing from the layout leaves that
        // field null.
        NativeAdHolder nativeAdHolder = new NativeAdHolder(nativeView, null);
        nativeAdHolder.mediaView = nativeView.findViewById(R.id.nativePrimaryView);
        nativeAdHolder.titleView = nativeView.findViewById(R.id.nativeSecondView);
        nativeAdHolder.bodyView = nativeView.findViewById(R.id.native_body_text);
        nativeAdHolder.ctaButton = nativeView.findViewById(R.id.nativeCallToButton);
        nativeAdHolder.secondaryMediaView = nativeView.findViewById(R.id.nativeIconView);
        nativeAdHolder.sponsoredView = nativeView.findViewById(R.id.bannerNativeSponsoredView);
        setNativeContentView(nativeAdHolder);
    }

    public void setNativeContentView(NativeAdHolder nativeAdHolder) {
        if (nativeAdHolder == null) return;
        nativeContentView = nativeAdHolder;

        // Clears the children even before any ad has arrived, so switching layouts removes the old
        // ad view.
        removeAllViews();
        if (unifiedNativeAd != null && nativeContentView != null) {
            addView(unifiedNativeAd.createView(nativeContentView));
        }
    }

    /**
     * Runs from the loader callback on every load, including refreshes, so each new ad replaces
     * the previous view. A null factory just leaves the container empty.
     */
    public void setUnifiedNativeAd(NativeViewFactory unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;

        removeAllViews();
        if (unifiedNativeAd != null && nativeContentView != null) {
            addView(unifiedNativeAd.createView(nativeContentView));
        }
    }

    public void setAutoRefreshInSecond(int autoRefreshInSecond) {
        this.autoRefreshInSecond = autoRefreshInSecond;
    }

    public void setAdListener(AdListener2 adListener2) {
        adListener = adListener2;
    }

    /**
     * Static, so it refers to the container only through its own field.
     */
    public static class ContainerAdListener implements NativeAdLoader.AdLoaderListener {
        private NativeAdContainer container;

        ContainerAdListener(NativeAdContainer adContainer) {
            container = adContainer;
        }

        @Override
        public boolean canRefresh() {
            // isShown already requires this view and all its ancestors to be visible and attached
            // to a window. The second check looks at this view alone.
            return container.isShown() && container.getVisibility() == View.VISIBLE;
        }
    } // Container Listener
}
