package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner view (play-services-ads). Serves no ad unless a test
 * calls setFill(true); the result reaches the AdListener on the main looper.
 */
public class AdView extends FrameLayout {
    private static boolean fill;
    private AdListener adListener;

    public static void setFill(boolean fill) {
        AdView.fill = fill;
    }

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Needs no ad size or unit id here; the real view requires both before loadAd.
     */
    public void loadAd(AdRequest request) {
        final boolean served = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                if (served) adListener.onAdLoaded();
                else adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
