/*
 * Abstract WebViewCallback base with the same behaviour as DefaultWebCallback: final no-op
 * progress updates, a final URL override that returns true, and an overridable empty SSL handler.
 * Subclasses must supply page-finished and error handling.
 */
package app.bridge.client;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import app.bridge.core.WebViewCallback;

/**
 * <p>
 * 默认的WebView回调实现
 */
public abstract class FallbackWebCallback implements WebViewCallback {
    @Override
    public final void onProgressChanged(WebView webView, int progress) {

    }

    @Override
    public void onSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
    }

    @Override
    public final boolean shouldOverrideUrl(WebView webView, String url) {
        return true;
    }
}
