package app.bridge.core;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebViewCallback {

    void onPageFinished(WebView webView, String s);

    void onSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);

    boolean shouldOverrideUrl(WebView webView, String s);

    void onProgressChanged(WebView webView, int i);

    void onReceivedError(WebView webView, int i, String s, String s1);
}
