package app.ads.nativead.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ads.nativead.NativeAdHolder;
import ads.nativead.NativeViewFactory;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.widget.MBAdChoice;

import java.util.ArrayList;

/**
 * Binds a Mintegral campaign into the holder and registers the root, title, body and
 * call-to-action views as click targets with the handler.
 */
public class MintegralNativeRenderer implements NativeViewFactory {

    public final MBNativeHandler adSource;
    public final Campaign campaign;

    public MintegralNativeRenderer(MBNativeHandler adSource, Campaign campaign) {
        this.adSource = adSource;
        this.campaign = campaign;
    }

    @Override
    public View createView(final NativeAdHolder holder) {
        final Context context = holder.rootView.getContext();
        if (holder.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);
        }

        if (holder.secondaryMediaView != null) {
            // An empty icon URL hides the icon slot instead of loading nothing into it.
            if (TextUtils.isEmpty(campaign.getIconUrl())) {
                holder.secondaryMediaView.setVisibility(View.GONE);
            } else {
                holder.secondaryMediaView.setMediaUrl(campaign.getIconUrl());
            }
        }

        // The root view is always the first click target; the text views are added only when they
        // are present.
        final ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(holder.rootView);

        if (holder.mediaView != null) {
            MBMediaView mediaView = new MBMediaView(context);
            mediaView.setNativeAd(campaign);
            holder.mediaView.setMediaView(mediaView);
        }

        if (holder.titleView != null) {
            holder.titleView.setText(campaign.getAppName());
            clickViews.add(holder.titleView);
        }

        if (holder.bodyView != null) {
            holder.bodyView.setText(campaign.getAppDesc());
            clickViews.add(holder.bodyView);
        }

        if (holder.ctaButton != null) {
            holder.ctaButton.setText(campaign.getAdCall());
            clickViews.add(holder.ctaButton);
        }

        if (holder.sponsoredView != null) {
            MBAdChoice adChoiceView = new MBAdChoice(context);
            adChoiceView.setCampaign(campaign);
            // The ad-choices view takes its width and height from the campaign and goes at index 0
            // of the cleared container.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(campaign.getAdchoiceSizeWidth(), campaign.getAdchoiceSizeHeight());
            holder.sponsoredView.adChoicesContainer.removeAllViews();
            holder.sponsoredView.adChoicesContainer.addView(adChoiceView, 0, params);
            holder.sponsoredView.setSponsoredLabel(null);
        }

        // Register the views with the handler for clicks and the impression.
        adSource.registerView(holder.rootView, clickViews, campaign);
        return holder.rootView;
    }
}
