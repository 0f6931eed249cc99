/*
 * Fills a holder's own views with text and image URLs read from an Ad object and returns the
 * holder's root, with no network SDK view wrapped around it. Each optional slot is filled only
 * when the holder has it. Only the root receives a click listener; title, body and button are not
 * registered as separate targets.
 */
package app.ads.nativead.adapter;

import android.view.View;
import android.view.ViewGroup;

import ads.nativead.NativeAdHolder;
import ads.nativead.NativeViewFactory;

import app.ads.loader.Ad;

public class SimpleNativeRenderer implements NativeViewFactory {

    public final Ad nativeAd;

    public SimpleNativeRenderer(Ad nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public View createView(final NativeAdHolder holder) {

        // remove first
        if (holder.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);
        }

        // Resets the sponsored area to its default label and empties the ad-choices container,
        // which an earlier render of this holder may have filled.
        if (holder.sponsoredView != null) {
            holder.sponsoredView.defaultLabelView.setVisibility(View.VISIBLE);
            holder.sponsoredView.customLabelView.setVisibility(View.GONE);
            holder.sponsoredView.adChoicesContainer.removeAllViews();
        }

        if (holder.secondaryMediaView != null) {
            holder.secondaryMediaView.setMediaUrl(nativeAd.iconUrl);
        }

        if (holder.mediaView != null) {
            holder.mediaView.setMediaUrl(nativeAd.bannerUrl);
        }

        if (holder.titleView != null) {
            holder.titleView.setText(nativeAd.headline);
        }

        if (holder.bodyView != null) {
            holder.bodyView.setText(nativeAd.body);
        }

        if (holder.ctaButton != null) {
            holder.ctaButton.setText(nativeAd.callToAction);
        }

        // The context is read from the root at click time rather than captured during rendering.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAd.openAdUrl(holder.rootView.getContext());
            }
        });

        return holder.rootView;
    }
}
