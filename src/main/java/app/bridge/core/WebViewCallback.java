/*
 * Events that BridgeWebViewClient passes on from the platform WebViewClient to outside code: page
 * finished, SSL and load errors, URL override and progress.
 */
package app.bridge.core;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebViewCallback {

    void onPageFinished(WebView webView, String url);

    void onSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);

    boolean shouldOverrideUrl(WebView webView, String url);

    void onProgressChanged(WebView webView, int progress);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
}
