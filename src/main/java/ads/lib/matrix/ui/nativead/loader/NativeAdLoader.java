/*
 * Base class for the native loaders. It holds the unit, the listeners and a refresh interval, and
 * runs an automatic refresh loop on a Handler. Subclasses implement load and report to
 * nativeAdListener, which relays each event to adListener and, after a load or a failure,
 * schedules refreshRunnable. When the runnable fires, it reloads only if the gate allows it and
 * adListener is set; otherwise it reschedules itself. Destroy ends the loop by removing the
 * runnable and clearing the fields.
 */
package ads.lib.matrix.ui.nativead.loader;

import android.content.Context;
import android.os.Handler;

import ads.core.AdListener2;
import ads.adapter.AdAdapter;
import ads.nativead.NativeAdLoadListener;
import ads.core.network.AdUnit;

public abstract class NativeAdLoader implements AdAdapter {
    public final Context context;
    public AdUnit adUnit;
    public AdListener2 adListener;
    public AdLoaderListener adLoaderListener;
    public NativeAdLoadListener adCallback;
    /**
     * Built in the constructor and non-null until destroy; every subclass reports through it.
     */
    public AdListener2 nativeAdListener;

    // Params
    public int autoRefreshInSecond = -1;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so loaders must be
     * created on a thread that has one.
     */
    public final Handler handler = new Handler();
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            boolean shouldRefresh = false;
            if (adLoaderListener != null) {
                shouldRefresh = adLoaderListener.canRefresh();
            }

            // If the gate refuses, the runnable is posted again, so a hidden view is rechecked
            // every interval (every 30 s for a value of 30) until it shows or the loader is
            // destroyed.
            if (shouldRefresh && adListener != null) load();
            else if (adLoaderListener != null) scheduleRefresh(NativeAdLoader.this);
        }
    };

    public NativeAdLoader(Context context) {
        this.context = context;
        nativeAdListener = new AdListener2() {
            @Override
            public void onAdClicked() {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad() {
                if (adListener != null) adListener.onAdFailedToLoad();

                // A failed load is retried after the same interval as a successful one.
                scheduleRefresh(NativeAdLoader.this);
            }

            @Override
            public void onAdLeftApplication() {
                if (adListener != null) adListener.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                if (adListener != null) adListener.onAdLoaded();

                scheduleRefresh(NativeAdLoader.this);
            }

            @Override
            public void onAdOpened() {
                if (adListener != null) adListener.onAdOpened();
            }
        };
    }

    /**
     * Both conditions must hold; for an interval of 30, the runnable is posted 30000 ms ahead.
     * Removing it first keeps at most one refresh pending per loader, so a new result restarts the
     * timer instead of adding a second one.
     */
    public static void scheduleRefresh(NativeAdLoader adLoader) {
        if (adLoader.autoRefreshInSecond > 0 && adLoader.adListener != null) {
            adLoader.handler.removeCallbacks(adLoader.refreshRunnable);
            adLoader.handler.postDelayed(adLoader.refreshRunnable, adLoader.autoRefreshInSecond * 1000);
        }
    }

    /**
     * adUnit must be non-null here. Afterwards scheduleRefresh does nothing, because the interval
     * is -1 and adListener is null, and subclass callbacks still in flight find null fields and
     * drop their results.
     */
    @Override
    public void destroy() {
        // The message is built but never logged
        new StringBuilder("UnifiedNativeAdChildLoader destroy() for ").append(adUnit.network).toString();
        handler.removeCallbacks(refreshRunnable);

        autoRefreshInSecond = -1;
        adListener = null;
        adLoaderListener = null;
        adCallback = null;
        nativeAdListener = null;
    }

    @Override
    public void setAdListener(AdListener2 adListener2) {
        adListener = adListener2;
    }


    // Action Code
    @Override
    public abstract void load();

    // Lets the hosting view decide whether an automatic refresh may run
    public interface AdLoaderListener {
        /**
         * Checked each time refreshRunnable fires; returning false pushes the reload to the next
         * interval.
         */
        boolean canRefresh();
    }
}
