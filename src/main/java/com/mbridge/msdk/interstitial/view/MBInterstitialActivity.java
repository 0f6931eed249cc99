package com.mbridge.msdk.interstitial.view;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import h.g.a.common.model.AdInfo;

/**
 * The SDK's interstitial screen: the campaign's page in a WebView, with a progress bar while it loads.
 */
public class MBInterstitialActivity extends Activity {
    /** Unit id. */
    public String e1;
    /** The campaign shown. */
    public AdInfo f1;
    public WebView g1;
    public ProgressBar h1;

    /** Runs once the page is shown: the loading progress goes away. */
    public class b implements Runnable {
        @Override
        public void run() {
            // The bar is hidden only when it has been set; GONE rather than INVISIBLE also gives
            // its space back to the layout.
            if (h1 != null) {
                h1.setVisibility(View.GONE);
            }
        }
    }
}
