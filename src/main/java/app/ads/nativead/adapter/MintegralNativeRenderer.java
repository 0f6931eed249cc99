/*
 * Renders a Mintegral campaign straight into the holder's own root view, with no wrapper, and
 * returns that root. Text comes from the campaign, the main media slot gets an MBMediaView bound
 * to the campaign, and the icon is loaded by URL. The root and every filled text view share one
 * click listener. Impression tracking URLs are fired synchronously during createView, and the
 * request's callback is reached once during rendering and again on every click.
 */
package app.ads.nativead.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ads.core2.AdInfo;
import ads.core2.NativeVideoAdRequest;
import ads.nativead.NativeAdHolder;
import ads.nativead.NativeViewFactory;
import app.base.entity.TrackingUrls;
import app.manager.AdManager;
import app.manager.UrlHelper;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.widget.MBAdChoice;

import java.util.ArrayList;

/**
 * Binds a Mintegral campaign into the holder and registers the root, title, body and
 * call-to-action views as click targets: a click opens the campaign's click URL.
 */
public class MintegralNativeRenderer implements NativeViewFactory {

    /**
     * Request that produced the campaign; its params map supplies "unit_id" for tracking, and its
     * callback receives both the render and the click events.
     */
    public final NativeVideoAdRequest adSource;
    public final AdInfo campaign;

    public MintegralNativeRenderer(NativeVideoAdRequest adSource, AdInfo campaign) {
        this.adSource = adSource;
        this.campaign = campaign;
    }

    @Override
    public View createView(final NativeAdHolder holder) {
        final Context context = holder.rootView.getContext();
        if (holder.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);
        }

        // TextUtils.isEmpty is true for both null and "", so a campaign without an icon URL hides
        // the slot instead of leaving an old image there.
        if (holder.secondaryMediaView != null) {
            if (TextUtils.isEmpty(campaign.getIconUrl())) {
                holder.secondaryMediaView.setVisibility(View.GONE);
            } else {
                holder.secondaryMediaView.setMediaUrl(campaign.getIconUrl());
            }
        }

        // The root is always a click target; title, body and CTA are added only when the holder
        // has them, so a holder with just a root and a title ends up with two targets.
        final ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(holder.rootView);

        if (holder.mediaView != null) {
            // The campaign is handed to MBMediaView itself; no view is registered with a wrapper
            // the way the AdMob renderer does it.
            MBMediaView mediaView = new MBMediaView(context);
            mediaView.setNativeAd(campaign);
            holder.mediaView.setMediaView(mediaView);
        }

        if (holder.titleView != null) {
            holder.titleView.setText(campaign.getTitle());
            clickViews.add(holder.titleView);
        }

        if (holder.bodyView != null) {
            holder.bodyView.setText(campaign.getDescription());
            clickViews.add(holder.bodyView);
        }

        if (holder.ctaButton != null) {
            holder.ctaButton.setText(campaign.getCtaText());
            clickViews.add(holder.ctaButton);
        }

        if (holder.sponsoredView != null) {
            MBAdChoice adChoiceView = new MBAdChoice(context);
            adChoiceView.setCampaign(campaign);
            // The ad-choices view wraps its content and goes at index 0 of the cleared container.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.sponsoredView.adChoicesContainer.removeAllViews();
            holder.sponsoredView.adChoicesContainer.addView(adChoiceView, 0, params);
            holder.sponsoredView.setSponsoredLabel(null);
        }

        // A click fires the campaign's click tracking, opens its click URL and reaches the
        // request's listener as onAdLoaded; the render is the impression, tracked and sent as onError.
        final String unitId = (String) adSource.params.get("unit_id");
        // Tracking URLs may be absent; both the click path and the impression path check the
        // object and then the specific list for null, and skip only that tracking call.
        final TrackingUrls urls = campaign.trackingUrls;
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urls != null && urls.clickUrls != null) {
                    AdManager.trackUrls(context, null, unitId, urls.clickUrls, false, false);
                }
                UrlHelper.openUri(context, campaign.clickUrl);
                adSource.callback.onAdLoaded(campaign);
            }
        };
        // Every target gets the same listener instance, so a click on the root, title, body or
        // button behaves identically.
        for (View view : clickViews) {
            view.setOnClickListener(onClick);
        }
        // This runs on each createView call, so rendering the same campaign twice reports its
        // impression twice.
        if (urls != null && urls.impressionUrls != null) {
            AdManager.trackUrls(context, null, unitId, urls.impressionUrls, false, false);
        }
        adSource.callback.onError(campaign.getAdType());
        return holder.rootView;
    }
}
