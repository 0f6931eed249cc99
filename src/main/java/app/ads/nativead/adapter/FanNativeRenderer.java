/*
 * Fills a holder's title, body and call-to-action views from an Audience Network native ad,
 * skipping any view the holder lacks. It then registers the root view with the ad for interaction
 * and returns it.
 */
package app.ads.nativead.adapter;

import android.view.View;
import android.view.ViewGroup;

import ads.nativead.NativeAdHolder;
import ads.nativead.NativeViewFactory;

import com.facebook.ads.NativeAd;

/**
 * Binds a loaded Audience Network native ad's texts into the holder's views and registers the root
 * for its clicks.
 */
public class FanNativeRenderer implements NativeViewFactory {

    public final NativeAd nativeAd;

    public FanNativeRenderer(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public View createView(NativeAdHolder holder) {
        // Detaches the root from any old parent so the caller can add it again. A view can have
        // only one parent.
        if (holder.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);
        }
        if (holder.titleView != null) {
            holder.titleView.setText(nativeAd.getAdHeadline());
        }
        if (holder.bodyView != null) {
            holder.bodyView.setText(nativeAd.getAdBodyText());
        }
        if (holder.ctaButton != null) {
            holder.ctaButton.setText(nativeAd.getAdCallToAction());
        }
        nativeAd.registerViewForInteraction(holder.rootView, null);
        return holder.rootView;
    }
}
