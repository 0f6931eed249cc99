/*
 * Runnable that sets the host activity's WebView field to GONE and does nothing when that field is
 * null.
 */
package app.interstitial.task;

import android.view.View;
import android.webkit.WebView;

import com.mbridge.msdk.interstitial.view.MBInterstitialActivity;

/**
 * Task that hides the interstitial WebView.
 */
public final class HideWebViewRunnable implements Runnable {

    public final MBInterstitialActivity activity;

    public HideWebViewRunnable(MBInterstitialActivity host) {
        this.activity = host;
    }

    @Override
    public final void run() {
        WebView webView = activity.g1;
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }
}
