/*
 * Wraps a holder's existing views in a new Google Mobile Ads NativeAdView and fills them from one
 * loaded NativeAd. createView first detaches the holder's root and makes it the only child of the
 * new NativeAdView. It then goes through each holder slot that is not null, sets the ad's text or
 * image there and registers that view with the NativeAdView so the SDK can attribute clicks and
 * impressions to it. setNativeAd comes last, after every asset view has been registered.
 */
package app.ads.nativead.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ads.nativead.NativeAdHolder;
import ads.nativead.NativeViewFactory;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdMobNativeRenderer implements NativeViewFactory {

    public final NativeAd nativeAd;

    public AdMobNativeRenderer(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public View createView(NativeAdHolder holder) {
        // The root is detached first because a View can have only one parent; addView below would
        // throw IllegalStateException if the root were still attached, as happens when the same
        // holder is rendered a second time.
        Context context = holder.rootView.getContext();
        if (holder.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);
        }

        NativeAdView adView = new NativeAdView(context);
        adView.addView(holder.rootView);

        // Shows the default sponsored label and empties the ad-choices slot, which may still hold
        // a view from an earlier render of this holder by another renderer.
        if (holder.sponsoredView != null) {
            holder.sponsoredView.defaultLabelView.setVisibility(View.VISIBLE);
            holder.sponsoredView.customLabelView.setVisibility(View.GONE);
            holder.sponsoredView.adChoicesContainer.removeAllViews();
        }

        if (holder.mediaView != null) {
            MediaView mediaView = new MediaView(context);
            holder.mediaView.setMediaView(mediaView);
            adView.setMediaView(mediaView);
        }

        if (holder.titleView != null) {
            holder.titleView.setText(nativeAd.getHeadline());
            adView.setHeadlineView(holder.titleView);
        }

        if (holder.bodyView != null) {
            holder.bodyView.setText(nativeAd.getBody());
            adView.setBodyView(holder.bodyView);
        }

        if (holder.ctaButton != null) {
            holder.ctaButton.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(holder.ctaButton);
        }

        if (holder.secondaryMediaView != null) {
            // Uses the icon when the ad has one and otherwise falls back to the first main image;
            // with neither, the slot is hidden. For example, no icon and two images gives
            // images.get(0).
            NativeAd.Image icon = nativeAd.getIcon();
            if (icon == null
                    && nativeAd.getImages() != null
                    && nativeAd.getImages().size() > 0) {
                icon = nativeAd.getImages().get(0);
            }

            if (icon == null) {
                holder.secondaryMediaView.setVisibility(View.GONE);
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageDrawable(icon.getDrawable());
                holder.secondaryMediaView.setMediaView(imageView);
                adView.setIconView(imageView);
            }
        }

        // Binding happens only after all asset views are set, so the SDK sees every registered
        // view when it attaches the ad.
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
