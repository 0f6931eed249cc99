package app.ads.nativead.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ads.nativead.NativeAdHolder;
import ads.nativead.NativeViewFactory;

import h.g.a.h.f.a.d;
import h.g.a.k.b.e;
import h.g.a.k.b.f_2;
import ads.core2.k_2;
import ads.core2.p;

import java.util.ArrayList;
import java.util.Map;

/**
 * Binds a Mintegral campaign into the holder and registers the root, title, body and
 * call-to-action views as click targets with the handler's native controller.
 */
public class MintegralNativeRenderer implements NativeViewFactory {

    public final k_2 adSource;
    public final h.g.a.n.c campaign;

    public MintegralNativeRenderer(k_2 adSource, h.g.a.n.c campaign) {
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
            if (TextUtils.isEmpty(campaign.e1)) {
                holder.secondaryMediaView.setVisibility(View.GONE);
            } else {
                holder.secondaryMediaView.setMediaUrl(campaign.e1);
            }
        }

        // The root view is always the first click target; the text views are added only when they
        // are present.
        final ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(holder.rootView);

        if (holder.mediaView != null) {
            h.g.a.m.c.a mediaView = new h.g.a.m.c.a(context);
            mediaView.setNativeAd(campaign);
            holder.mediaView.setMediaView(mediaView);
        }

        if (holder.titleView != null) {
            holder.titleView.setText(campaign.b1);
            clickViews.add(holder.titleView);
        }

        if (holder.bodyView != null) {
            holder.bodyView.setText(campaign.c1);
            clickViews.add(holder.bodyView);
        }

        if (holder.ctaButton != null) {
            holder.ctaButton.setText(campaign.j1);
            clickViews.add(holder.ctaButton);
        }

        if (holder.sponsoredView != null) {
            h.g.a.v.a adChoiceView = new h.g.a.v.a(context);
            adChoiceView.setCampaign(campaign);
            // The ad-choices view takes its width and height from the campaign and goes at index 0
            // of the cleared container.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(campaign.m1, campaign.n1);
            holder.sponsoredView.adChoicesContainer.removeAllViews();
            holder.sponsoredView.adChoicesContainer.addView(adChoiceView, 0, params);
            holder.sponsoredView.setSponsoredLabel(null);
        }

        // Register the views with the handler's native controller, creating it on first use.
        k_2 handler = adSource;
        View titleView = holder.titleView;
        // The controller is created only once per handler and then reused by every later render.
        if (handler.c == null) {
            handler.c = new h.g.a.k.e.c(handler.b, null);
            Map<String, Object> properties = handler.a_4;
            if (properties != null) {
                properties.put("handler_controller", handler);
            }
            h.g.a.k.e.c controllerHolder = handler.c;
            Context handlerContext = handler.d;
            Map<String, Object> handlerProperties = handler.a_4;
            controllerHolder.a = new e(controllerHolder.c_3, controllerHolder.d, handlerProperties, handlerContext);
        }

        e nativeController = handler.c.a;
        if (nativeController != null) {
            try {
                p pendingListener = nativeController.c_3;
                if (pendingListener != null) {
                    nativeController.o.f = pendingListener;
                }
                h.g.a.k.a.c.a(campaign.k1).c(nativeController.e_3, campaign, nativeController.G);
                h.g.a.h.e.a campaignEx = (h.g.a.h.e.a) campaign;
                Class<?> mediaViewClass = null;
                try {
                    mediaViewClass = Class.forName("h.g.a.m.c.a");
                } catch (Throwable ignored) {
                }
                d.c(nativeController.e_3, campaignEx, "native");
                if (titleView != null) {
                    // If the title is a media-view instance, the method returns here and none of
                    // the click or impression registration below runs.
                    if (mediaViewClass != null && mediaViewClass.isInstance(titleView)) {
                        return holder.rootView;
                    }
                    titleView.setOnClickListener(new h.g.a.k.b.d(nativeController, campaignEx));
                }
                if (clickViews.size() > 0) {
                    for (View view : clickViews) {
                        // The loop stops at the first media-view instance, so click targets after
                        // it get no listener.
                        if (mediaViewClass != null && mediaViewClass.isInstance(view)) {
                            break;
                        }
                        view.setOnClickListener(new f_2(nativeController, campaignEx));
                    }
                }
                // The impression is sent only while the campaign flag is false.
                if (!campaignEx.m2) {
                    nativeController.c(campaignEx, titleView, clickViews);
                    Log.e(e.P, "sendImpression" + campaignEx);
                }
            } catch (Exception ignored) {
            }
        }
        // Any exception during registration is swallowed, so the views are still returned even if
        // they are not wired up.
        return holder.rootView;
    }
}
