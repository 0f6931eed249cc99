/*
 * Drives the offer load of one placement. load() sends the JSON request and arms a main-thread
 * timeout, and applyResponse() records the returned offers and starts a resource download for each
 * offer plus a template download for each template offer. The static helpers cacheResources and
 * cacheResource add offers to cachedOffers or drop them from it, and isReady checks, by offer
 * index, whether an offer's files are on disk. errorNotified and successNotified keep the timeout
 * and retry paths from reporting an error once an outcome has been reported.
 */
package app.preload2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.offer.load.OfferLoadHandler;
import app.request.JsonObjectRequest;
import app.request.RequestQueue;
import h.g.a.common.model.AdInfo;
import h.g.a.u.d.TaskConfig;
import sdk.ads.core.download.queue.DownloadQueue;
import sdk.ads.core.foundation.entity.AdResponse;

/**
 * Loads the offers of one placement from its address, downloads their resources and templates
 * through the Preloader and tells its listener once whether the offers are ready.
 */
public final class OfferLoader {
    private static final String TAG = "OfferLoader";

    /** The request listener of a loader. */
    public static final class OfferLoaderListener extends OfferLoadHandler {
        public final OfferLoader loader;

        public OfferLoaderListener(OfferLoader loader) {
            this.loader = loader;
        }
    }

    public final Context context;
    public final String placement;
    public final String url;
    public boolean secondary;
    public PreloadListener listener;
    /** Message 5: the load timed out. */
    public final Handler handler;
    public String extra = "";
    /** Request id of the loaded offers. */
    public String offerId;
    public String campaignId;
    public String templateId;
    /** The offers being preloaded. */
    public List<AdInfo> cacheRoot = new ArrayList<>();
    public String cacheTag;
    public boolean debugMode;
    public boolean allowCache = true;
    public boolean allowDownload = true;
    public String trackingData = "";
    public boolean campaignReady;
    public boolean templateReady;
    public boolean preloadScheduled;
    public boolean successNotified;
    public boolean errorNotified;
    /** The offers ready to show. */
    public List<AdInfo> cachedOffers = new ArrayList<>();
    public List<AdInfo> templateOffers = new ArrayList<>();
    public boolean offersLoading;
    public boolean templatesLoading;
    public boolean imagesLoading;
    public boolean videoLoading;
    public boolean htmlLoading;
    public long lastFailTime;
    private int adNum;
    private int timeout;
    private int retries;

    public OfferLoader(Context context, String name, String url) {
        this.context = context;
        this.placement = name;
        this.url = url;
        this.cacheTag = name;
        // Bound to the main looper, so the timeout error reaches the listener on the main thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The timeout reports only when neither an error nor a success has been reported
                // yet, and then marks the error as reported.
                if (msg.what == 5 && OfferLoader.this.listener != null && !OfferLoader.this.errorNotified && !OfferLoader.this.successNotified) {
                    OfferLoader.this.errorNotified = true;
                    OfferLoader.this.listener.onError("errorCode: 3401 errorMessage: load timeout");
                }
            }
        };
    }

    /** Requests adNum offers; the listener hears of them within timeout ms. */
    public void load(int adNum, int timeout, boolean refresh, String exclude, String extra) {
        this.adNum = adNum;
        this.timeout = timeout;
        this.extra = extra;
        this.offersLoading = true;
        // Clearing the pending timeout first gives each load, a retry included, a full fresh
        // timeout.
        handler.removeMessages(5);
        handler.sendEmptyMessageDelayed(5, timeout);
        OfferLoaderListener requestListener = new OfferLoaderListener(this);
        requestListener.placement = placement;
        requestListener.slotId = placement;
        // The placement and the count are appended as query parameters to the configured address;
        // placement "p1" with 3 offers adds placement_id=p1&ad_num=3.
        String address = Uri.parse(url).buildUpon().appendQueryParameter("placement_id", placement)
                .appendQueryParameter("ad_num", String.valueOf(adNum)).build().toString();
        // Each load uses a new RequestQueue; the answer comes back through requestListener.
        new RequestQueue(context).add(new JsonObjectRequest(0, address, null, requestListener));
    }

    /** Loads once more after a failed load; a second failure goes to the listener. */
    public void retry() {
        // retries is never reset here, so a loader reloads once in its lifetime and any later call
        // reports the error.
        if (retries++ == 0) {
            load(adNum, timeout, false, "", extra);
        } else if (listener != null && !errorNotified) {
            errorNotified = true;
            // The pending timeout is cancelled along with the error report.
            handler.removeMessages(5);
            listener.onError("errorCode: 3101 errorMessage: load offers failed");
        }
    }

    public void logMessage(String message) {
        Log.d(TAG, placement + ": " + message);
    }

    /** The campaign at index has its image and template files in the cache. */
    public boolean isReady(String campaignId, boolean isTemplate, int index) {
        // index is the offer's position in cacheRoot, the same i that applyResponse passes to the
        // download listeners.
        if (cacheRoot == null || index >= cacheRoot.size()) {
            return false;
        }
        AdInfo ad = cacheRoot.get(index);
        // Each check passes when the offer declares no such resource; only a declared resource
        // must be present.
        if (!TextUtils.isEmpty(ad.imageUrl) && !cached(Preloader.fileOf(ad.imageUrl).getPath())) {
            return false;
        }
        if (ad.metadata != null && !TextUtils.isEmpty(ad.metadata.templateUrl) && !cached(DownloadQueue.getInstance().lookup(ad.metadata.templateUrl))) {
            return false;
        }
        // A template offer also needs its template id to resolve to a cached file.
        return !isTemplate || cached(DownloadQueue.getInstance().lookup(ad.adTemplateId));
    }

    private static boolean cached(String path) {
        // A missing file has length 0, so it counts as not cached, just like an empty one.
        return path != null && new File(path).length() > 0;
    }

    /** A resource failed: its offers are no longer ready. */
    public static void cacheResource(OfferLoader loader, String resource, List<AdInfo> offers, boolean debugMode) {
        // removeAll drops every entry equal to any of the given offers.
        loader.cachedOffers.removeAll(offers);
        loader.logMessage("resource not ready: " + resource);
    }

    /** The offers are ready: kept as the loader's cached offers and in the resource cache under tag. */
    public static void cacheResources(OfferLoader loader, String offerId, List<AdInfo> offers, String tag, boolean debugMode) {
        for (AdInfo offer : offers) {
            // The contains check keeps cachedOffers free of duplicates when the same offer is
            // reported twice; the resource cache is written for every offer either way.
            if (!loader.cachedOffers.contains(offer)) {
                loader.cachedOffers.add(offer);
            }
            ResourceCache.Holder.instance.put(tag, offer.id, new TaskConfig());
        }
    }

    /** Takes the loaded offers: records them and downloads each one's image and template. */
    public static void applyResponse(OfferLoader loader, AdResponse response) {
        loader.offersLoading = false;
        loader.offerId = response.getRequestId();
        loader.cacheRoot = response.ads;
        // The response must hold at least one offer, since campaignId is taken from the first.
        loader.campaignId = response.ads.get(0).id;
        // run() is called directly, so the save happens on this thread before any download starts.
        new ResourceSaveTask(loader, response).run();
        for (int i = 0; i < response.ads.size(); i++) {
            AdInfo ad = response.ads.get(i);
            // A template offer needs a template id, metadata and a template URL; other offers only
            // download their resources.
            boolean isTemplate = !TextUtils.isEmpty(ad.adTemplateId) && ad.metadata != null && !TextUtils.isEmpty(ad.metadata.templateUrl);
            if (isTemplate) {
                // With several template offers, templateId ends up as the last one's id.
                loader.templateId = ad.adTemplateId;
                loader.templateOffers.add(ad);
                loader.templatesLoading = true;
                // The template listener gets the same index i, so isReady can find the offer
                // again.
                Preloader.Holder.instance.downloadTemplate(loader.placement, ad.metadata.templateUrl, ad.adTemplateId, new TemplateDownloadListener(loader, ad, true, i));
            }
            loader.imagesLoading = true;
            // Every offer, template or not, gets its resource download, with isTemplate passed
            // along.
            Preloader.Holder.instance.downloadResources(loader.placement, loader.offerId, ad, new CampaignDownloadListener(loader, isTemplate, ad, i));
        }
    }
}
