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
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        if (callback != null) {
            callback.onPageFinished(webView, s);
        }

    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        if (callback != null) {
            callback.onReceivedError(webView, i, s, s1);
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
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        if (urlInterceptor != null) {
            boolean ret = urlInterceptor.shouldIntercept(s);
            if (ret) {
                return true;
            }
        }
        if (callback != null) {
             callback.shouldOverrideUrl(webView, s);
        }
        return super.shouldOverrideUrlLoading(webView, s);
    }

}
