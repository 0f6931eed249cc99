/*
 * Runnable that sets the host activity's ProgressBar field to GONE, so that it also takes no
 * layout space, and does nothing when that field is null.
 */
package app.interstitial.task;

import android.view.View;
import android.widget.ProgressBar;

import com.mbridge.msdk.interstitial.view.MBInterstitialActivity;

/**
 * Task that hides the interstitial progress indicator.
 */
public final class HideProgressRunnable implements Runnable {

    public final MBInterstitialActivity activity;

    public HideProgressRunnable(MBInterstitialActivity host) {
        this.activity = host;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = activity.h1;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
