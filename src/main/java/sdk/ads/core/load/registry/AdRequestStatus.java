package sdk.ads.core.load.registry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import ads.core2.AdInfo;
import h.g.a.setting.AdSetting;
import net.melsatia.DelegatingCallback;
import sdk.ads.core.load.sort.AdSortStrategy;

/**
 * The state of one placement's ad request: its setting, the sources still to try with their
 * delays, and the callback that gets the first ads found. Ads that come after are cached.
 */
public class AdRequestStatus {
    /** When each placement was last requested. */
    public static final Map<String, Long> requestTimes = new ConcurrentHashMap<>();

    public final Context loadContext;
    public final String placementId;
    public final Map<String, Object> params;
    public DelegatingCallback callback;
    public AdLoadRequest adRequest = new AdLoadRequest();
    public AdSetting setting;
    public boolean finished;
    public boolean stopped;
    public boolean pending;
    public String requestTag;
    public String nativeInfo;
    public int adCount;
    public int defaultAdCount;
    public int adNum;
    public int adLimit;
    public int feedAdNum;
    public int splashAdNum;
    public int maxAdNum;
    public List<Integer> sourceList;
    public List<Integer> delayList;
    public final Queue<Integer> sourceQueue = new ConcurrentLinkedQueue<>();
    public final Queue<Long> delayQueue = new ConcurrentLinkedQueue<>();

    /** Message 1 is the load timeout. */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only the first outcome counts. A timeout after delivery or failure does nothing, and
            // a timeout before marks the request finished, so later source results go to the
            // cache.
            if (msg.what == 1 && !finished) {
                finished = true;
                callback.onFailed("load timeout");
            }
        }
    };

    public AdRequestStatus(Context context, String placementId, Map<String, Object> params, int adCount, DelegatingCallback callback) {
        this.loadContext = context;
        this.placementId = placementId;
        this.params = params;
        this.adCount = adCount;
        this.defaultAdCount = adCount;
        this.callback = callback;
    }

    /** A native request (NativeVideoAdRequest) of one ad: its placement is params' "unit_id". */
    public AdRequestStatus(DelegatingCallback callback, Map<String, Object> params, Context context) {
        // params must not be null, and a non-String "unit_id" throws ClassCastException here.
        this(context, (String) params.get("unit_id"), params, 1, callback);
    }

    /** Up to count unexpired ads of the ad server source already cached for the placement. */
    public List<AdInfo> getCachedAds(String placementId, int count) {
        // take removes the ads from the cache before filterAds drops expired ones, so fewer than
        // count can come back and the expired ones are gone.
        return filterAds(AdSortStrategy.forSource(1).take(placementId, count));
    }

    /** Delivers the ads when there are any. */
    public boolean handleCached(List<AdInfo> ads) {
        if (ads == null || ads.isEmpty()) {
            return false;
        }
        deliver(ads, 1);
        return true;
    }

    /** The ads of a source, at most adLimit of them when a limit is set. */
    public List<AdInfo> mapAds(int source, List<AdInfo> ads) {
        // adLimit 0 or less means no limit, and when no cut is needed the same list comes back.
        // Example: adLimit 2 and 5 ads give a new list of the first 2.
        if (ads == null || adLimit <= 0 || ads.size() <= adLimit) {
            return ads;
        }
        return new ArrayList<>(ads.subList(0, adLimit));
    }

    /** Drops expired ads. */
    public List<AdInfo> filterAds(List<AdInfo> ads) {
        List<AdInfo> kept = new ArrayList<>();
        long now = System.currentTimeMillis();
        if (ads != null) {
            for (AdInfo ad : ads) {
                // An expire time of 0 or less means the ad never expires. A null list gives an
                // empty one.
                if (ad.getExpireTime() <= 0 || ad.getExpireTime() > now) {
                    kept.add(ad);
                }
            }
        }
        return kept;
    }

    /** Loads the source after delayMs. */
    public void postLoad(final int source, long delayMs, final int index, final String tag) {
        // Runs on the main looper after the delay. The check at run time drops loads whose request
        // finished or stopped while waiting.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finished || stopped) {
                    return;
                }
                // Records when the load actually starts, not when it was scheduled.
                requestTimes.put(placementId, System.currentTimeMillis());
                adRequest.load(AdRequestStatus.this, source, adCount);
            }
        }, delayMs);
    }

    /** Starts the next source of the queue with its delay. */
    public void startLoad(int index, String tag) {
        // Sources and delays are polled in pairs, and a missing delay means 0. With no source left
        // nothing is posted, and only the timeout can end the request.
        Integer source = sourceQueue.poll();
        Long delay = delayQueue.poll();
        if (source != null) {
            postLoad(source, delay == null ? 0 : delay, index, tag);
        }
    }

    public void onSourceLoaded(int source, List<AdInfo> ads) {
        // Filtering comes before the limit, so adLimit counts only unexpired ads.
        ads = mapAds(source, filterAds(ads));
        if (finished || stopped) {
            // Results after the request ended are kept for a later request instead of dropped.
            AdSortStrategy.forSource(source).put(placementId, ads);
            return;
        }
        // An empty result moves on to the next source. With no source left, the empty list is
        // delivered as a success.
        if (ads.isEmpty() && !sourceQueue.isEmpty()) {
            startLoad(source, requestTag);
            return;
        }
        deliver(ads, source);
    }

    public void onSourceFailed(int source, String message) {
        if (finished || stopped) {
            return;
        }
        // A failure with sources left tries the next one. Only the last failure reaches the
        // callback.
        if (!sourceQueue.isEmpty()) {
            startLoad(source, requestTag);
            return;
        }
        finished = true;
        timeoutHandler.removeMessages(1);
        callback.onFailed(message);
    }

    private void deliver(List<AdInfo> ads, int source) {
        // finished is set before the callback so a timeout or a later source cannot deliver a
        // second time. Runnables already posted stay queued but return early.
        finished = true;
        pending = false;
        timeoutHandler.removeMessages(1);
        callback.onAdsPageLoaded(ads, source);
    }
}
