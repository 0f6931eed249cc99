/*
 * Downloads offer images and templates into an "offer_res" folder under the app cache directory
 * and preloads templates from a cached file or by download. Each file name comes from fileOf,
 * which hashes the URL, so a download and a later lookup of the same URL meet at the same path.
 * Preload requests are not run at once: schedule adds a job to pending and posts a
 * DeferredRunnable built on this preloader to a handler, and runPending drains the list. A
 * preloaded template's path is written to the download queue's files map and its file name to the
 * resource cache for its placement.
 */
package app.preload2;

import android.os.Handler;
import android.text.TextUtils;

import com.adkit.sdk.base.app.AdSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.request.BaseListener;
import app.request.DownloadRequest;
import app.request.RequestQueue;
import app.request.Response;
import app.request.error.RequestError;
import h.g.a.common.model.AdInfo;
import h.g.a.u.d.TaskConfig;
import sdk.ads.core.download.queue.DownloadQueue;
import sdk.ads.core.download.result.PreloadResult;

/**
 * Downloads the resources and templates of offers into the cache folder and preloads the templates
 * (a template is ready once its file is in the cache); preloads wait in a list run by runPending.
 */
public final class Preloader {

    /**
     * Listener of downloadResources: resourceType is always "image", and the list holds only the
     * one AdInfo that was asked for.
     */
    public interface DownloadListener {
        void onDownloadSuccess(String resourceType, String resourceId, String resourceCacheUrl, List<AdInfo> resourceList);

        void onDownloadFailed(String resourceType, String resourceId, String resourceCacheUrl, List<AdInfo> resourceList, String errorMessage);
    }

    /**
     * Callback of downloadTemplate: resourceType is always "html" and reportUrl is always the
     * template URL.
     */
    public interface ResourceCallback {
        void onTempDownloadSuccess(String resourceType, String resourceId, String resourceCacheUrl, String reportUrl);

        void onTempDownloadFailed(String resourceType, String resourceId, String resourceCacheUrl, String reportUrl, String errorMessage);
    }

    /**
     * Callback of a scheduled preload; result.path is set on success and left unset on failure.
     */
    public interface PreloadCallback {
        void onPreloadSuccess(String resourceType, String resourceId, String resourceCacheDir, String reportUrl, String extendCacheDir, PreloadResult result);

        void onPreloadFailed(String resourceType, String resourceId, String resourceCacheDir, String reportUrl, String extendCacheDir, PreloadResult result, String message);
    }

    /**
     * Holder idiom: the JVM creates the instance when Holder is first loaded, on first use of
     * Holder.instance.
     */
    public static final class Holder {
        public static final Preloader instance = new Preloader();
    }

    /**
     * Jobs waiting for runPending; schedule and runPending only touch it while synchronized on the
     * list itself.
     */
    public final List<Runnable> pending = new ArrayList<>();

    /** Downloads the image of an offer's campaign, then reports it with the campaign. */
    public void downloadResources(String placement, final String resourceId, final AdInfo adInfo, final DownloadListener listener) {
        // The same immutable one-element list goes to whichever outcome fires.
        final List<AdInfo> resources = Collections.singletonList(adInfo);
        // An offer with no image URL counts as a success with a null cache path, and nothing is
        // downloaded.
        if (TextUtils.isEmpty(adInfo.imageUrl)) {
            listener.onDownloadSuccess("image", resourceId, null, resources);
            return;
        }
        download(placement, adInfo.imageUrl, new BaseListener<Void>() {
            @Override
            public void onSuccess(Response<Void> response) {
                // fileOf gives the same path the request wrote to, since download also targets
                // fileOf(url).
                listener.onDownloadSuccess("image", resourceId, fileOf(adInfo.imageUrl).getPath(), resources);
            }

            @Override
            public void onError(RequestError error) {
                // On failure the source URL stands in the cache-URL slot, because there is no
                // cached file.
                listener.onDownloadFailed("image", resourceId, adInfo.imageUrl, resources, "image download failed: " + error.code);
            }
        });
    }

    /** Downloads the template an offer is drawn with. */
    public void downloadTemplate(String placement, final String templateUrl, final String templateId, final ResourceCallback callback) {
        download(placement, templateUrl, new BaseListener<Void>() {
            @Override
            public void onSuccess(Response<Void> response) {
                // Records the file under its URL in the download queue, so a later preload can
                // find it without downloading again.
                DownloadQueue.getInstance().files.put(templateUrl, fileOf(templateUrl).getPath());
                callback.onTempDownloadSuccess("html", templateId, fileOf(templateUrl).getPath(), templateUrl);
            }

            @Override
            public void onError(RequestError error) {
                callback.onTempDownloadFailed("html", templateId, templateUrl, templateUrl, "template download failed: " + error.code);
            }
        });
    }

    /** Preloads the template of a campaign from templateUrl (or its file already downloaded, localPath). */
    public void preloadCampaignTemplate(boolean allowCache, Handler handler, boolean allowDownload, boolean debugMode, String source, String templateUrl, String placement, AdInfo adInfo, String campaignId, String localPath, String resourceType, String resourceId, String resourceUrl, String trackingData, PreloadCallback callback) {
        // templateUrl serves as both the ready key and the download URL, and resourceUrl is handed
        // to the callback as extendCacheDir.
        schedule(handler, allowCache, allowDownload, templateUrl, templateUrl, localPath, placement, resourceType, resourceId, resourceUrl, callback);
    }

    /** Preloads the template of an offer (adTemplateId), from its file (localPath) or the file of its template URL. */
    public void preloadTemplate(boolean allowCache, Handler handler, boolean allowDownload, boolean debugMode, String resourceCacheDir, String templateId, String extendCacheDir, String adTemplateId, String placement, AdInfo adInfo, String campaignId, String localPath, String extendDir, String trackingData, PreloadCallback callback, boolean reload) {
        // With no metadata the URL is null, and the job can then only use a cached file.
        String url = adInfo.metadata != null ? adInfo.metadata.templateUrl : null;
        // A given localPath wins; otherwise the download queue is asked for a file already
        // recorded for the URL.
        String path = !TextUtils.isEmpty(localPath) ? localPath : DownloadQueue.getInstance().lookup(url);
        // The offer's adTemplateId is the ready key and the resource id, with "html" as the
        // resource type.
        schedule(handler, allowCache, allowDownload, adTemplateId, url, path, placement, "html", adTemplateId, extendCacheDir, callback);
    }

    /** Runs the waiting preloads. */
    public void runPending() {
        // The list is copied and cleared under the lock, and the jobs run outside it. A job
        // scheduled while they run waits for the next call instead of changing the list being
        // looped over.
        List<Runnable> jobs;
        synchronized (pending) {
            jobs = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable job : jobs) {
            // Jobs run on the calling thread; download results arrive later, through the request
            // queue.
            job.run();
        }
    }

    private void schedule(Handler handler, final boolean allowCache, final boolean allowDownload, final String key, final String url, final String localPath, final String placement, final String resourceType, final String resourceId, final String extendCacheDir, final PreloadCallback callback) {
        synchronized (pending) {
            pending.add(new Runnable() {
                @Override
                public void run() {
                    // One result object per job, shared with the download callbacks so the path
                    // can be filled in before ready is called.
                    final PreloadResult result = new PreloadResult();
                    // The cache is used only when allowed, the path is non-empty and the file has
                    // content. File.length() is 0 for a missing file, so a stale path falls
                    // through to download.
                    if (allowCache && !TextUtils.isEmpty(localPath) && new File(localPath).length() > 0) {
                        result.path = localPath;
                        ready(key, placement, result);
                        callback.onPreloadSuccess(resourceType, resourceId, localPath, url, extendCacheDir, result);
                    } else if (allowDownload && !TextUtils.isEmpty(url)) {
                        download(placement, url, new BaseListener<Void>() {
                            @Override
                            public void onSuccess(Response<Void> response) {
                                result.path = fileOf(url).getPath();
                                ready(key, placement, result);
                                callback.onPreloadSuccess(resourceType, resourceId, result.path, url, extendCacheDir, result);
                            }

                            @Override
                            public void onError(RequestError error) {
                                // Failure reports the original localPath (possibly empty) and the
                                // result with no path.
                                callback.onPreloadFailed(resourceType, resourceId, localPath, url, extendCacheDir, result, "template download failed: " + error.code);
                            }
                        });
                    } else {
                        callback.onPreloadFailed(resourceType, resourceId, localPath, url, extendCacheDir, result, "template not cached");
                    }
                }
            });
        }
        (handler != null ? handler : new Handler(AdSdk.getInstance().context.getMainLooper())).post(new DeferredRunnable(this));
    }

    /** A preloaded template: known to the download queue and kept in the resource cache. */
    private static void ready(String key, String placement, PreloadResult result) {
        // The key is the template URL for campaign templates and adTemplateId for offer templates,
        // so the two record under different keys.
        DownloadQueue.getInstance().files.put(key, result.path);
        // The resource cache is keyed by the file name alone, for example "ffffffff" for a URL
        // whose hashCode is -1.
        ResourceCache.Holder.instance.put(placement, new File(result.path).getName(), new TaskConfig());
    }

    /**
     * The name is Integer.toHexString(url.hashCode()); negative hashes print as eight hex digits
     * in two's complement, and URLs with equal hash codes get the same file.
     */
    static File fileOf(String url) {
        // AdSdk.context is set only by AdSdk.init; before that it is null and getCacheDir throws
        // NullPointerException.
        File dir = new File(AdSdk.getInstance().context.getCacheDir(), "offer_res");
        // mkdirs makes the folder when it is missing and does nothing when it exists; its result
        // is not checked.
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    private static void download(String placement, String url, BaseListener<Void> listener) {
        // The placement is set on the listener before the request is queued, so it is already
        // there when the listener is called.
        listener.placement = placement;
        DownloadRequest request = new DownloadRequest(fileOf(url), url);
        request.listener = listener;
        // Each download builds a new RequestQueue on the SDK context.
        new RequestQueue(AdSdk.getInstance().context).add(request);
    }
}
