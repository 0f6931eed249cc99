/*
 * WebViewClient that lets a UrlInterceptor consume a navigation first and forwards page, error and
 * SSL events to a WebViewCallback. Both fields are set from outside and may be null, in which case
 * that step is skipped.
 */
package app.bridge.filter;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.bridge.core.WebViewCallback;

/**
 * 跳转规则：
 * 如果没有任何命中逻辑，走默认的webviewclient的逻辑，可能含有标准协议的跳转
 * 如果命中了,消费掉逻辑，不执行webviewclient的跳转逻辑
 */
public class BridgeWebViewClient extends WebViewClient {

    public WebViewCallback callback;
    public UrlInterceptor urlInterceptor;

    public BridgeWebViewClient() {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The base WebViewClient handles each event first, then the callback is told; the SSL and
        // error overrides follow the same order.
        super.onPageFinished(webView, url);
        if (callback != null) {
            callback.onPageFinished(webView, url);
        }

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (callback != null) {
            callback.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        if (callback != null) {
            callback.onSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // When the interceptor consumes the URL, the WebView does not load it and the callback is
        // never told of it.
        if (urlInterceptor != null) {
            boolean ret = urlInterceptor.shouldIntercept(url);
            if (ret) {
                return true;
            }
        }
        if (callback != null) {
             // The callback is told of the URL, and then the base WebViewClient decides the final
             // result.
             callback.shouldOverrideUrl(webView, url);
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

}
