package ads.webview;

import android.content.Context;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import app.bridge.core.WebViewCallback;

/**
 * The WebView an ad page runs in: the SDK's bridge WebView with the listener of its page events.
 */
public class AdWebView extends WindVaneWebView {
    /**
     * Set before the superclass teardown, so it is true even if that throws.
     */
    public boolean destroyed;
    public WebViewCallback listener;

    public AdWebView(Context context) {
        super(context);
        // The page and its bridge run as scripts.
        getSettings().setJavaScriptEnabled(true);
    }

    public void setWebViewListener(WebViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
