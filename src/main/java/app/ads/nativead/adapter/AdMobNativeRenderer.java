package app.ads.nativead.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ads.nativead.NativeAdHolder;
import ads.nativead.NativeViewFactory;

import h.e.b.b.a.d0.e;
import h.e.b.b.c.o.l_2;
import h.e.b.b.f.a.ue;

/**
 * Wraps a loaded AdMob native ad and binds its assets into a holder's layout inside a native ad
 * view, which is returned as the view to insert.
 */
public class AdMobNativeRenderer implements NativeViewFactory {

    public final h.e.b.b.a.d0.c nativeAd;

    public AdMobNativeRenderer(h.e.b.b.a.d0.c nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public View createView(NativeAdHolder holder) {
        Context context = holder.rootView.getContext();
        // The root view is re-parented under the new ad view below, and a view that still has a
        // parent cannot be added to another one.
        if (holder.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);
        }

        e adView = new e(context);
        adView.addView(holder.rootView);

        // The default label is shown and the custom label and ad-choices container are cleared, so
        // nothing left from an earlier binding stays visible.
        if (holder.sponsoredView != null) {
            holder.sponsoredView.defaultLabelView.setVisibility(View.VISIBLE);
            holder.sponsoredView.customLabelView.setVisibility(View.GONE);
            holder.sponsoredView.adChoicesContainer.removeAllViews();
        }

        if (holder.mediaView != null) {
            h.e.b.b.a.d0.b mediaView = new h.e.b.b.a.d0.b(context);
            holder.mediaView.setMediaView(mediaView);
            adView.setMediaView(mediaView);
        }

        // A failed remote read leaves the headline null, so the title is cleared rather than
        // keeping stale text.
        if (holder.titleView != null) {
            ue internalAd = (ue) nativeAd;
            String headline;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                headline = internalAd.a.d();
            } catch (RemoteException ex) {
                l_2.h3("", ex);
                headline = null;
            }
            holder.titleView.setText(headline);
            adView.setHeadlineView(holder.titleView);
        }

        if (holder.bodyView != null) {
            ue internalAd = (ue) nativeAd;
            String body;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                body = internalAd.a.h();
            } catch (RemoteException ex) {
                l_2.h3("", ex);
                body = null;
            }
            holder.bodyView.setText(body);
            adView.setBodyView(holder.bodyView);
        }

        // Each asset view is registered with the ad view after its text is set, so that view is
        // tied to the ad.
        if (holder.ctaButton != null) {
            ue internalAd = (ue) nativeAd;
            String callToAction = null;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                callToAction = internalAd.a.e();
            } catch (RemoteException ex) {
                l_2.h3("", ex);
            }
            holder.ctaButton.setText(callToAction);
            adView.setCallToActionView(holder.ctaButton);
        }

        if (holder.secondaryMediaView != null) {
            ue internalAd = (ue) nativeAd;
            h.e.b.b.a.d0.c.b icon = internalAd.c;
            // When there is no icon, the first image in the list is used instead; with neither,
            // the slot is hidden.
            if (icon == null
                    && internalAd.b != null
                    && internalAd.b.size() > 0) {
                icon = internalAd.b.get(0);
            }

            if (icon == null) {
                holder.secondaryMediaView.setVisibility(View.GONE);
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageDrawable(icon.a());
                holder.secondaryMediaView.setMediaView(imageView);
                adView.setIconView(imageView);
            }
        }

        // This is called last, after all asset views have been registered.
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
