/*
 * Forwards page-finished and load-error events to the listener of an AdWebView, and does nothing
 * for any other WebView or when that listener is null. The unit id, campaigns and script callback
 * are only stored; neither override reads them.
 */
package app.banner.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import ads.banner.listener.JsCallback;
import ads.webview.AdWebView;
import h.g.a.common.model.AdInfo;

/**
 * Page client of a banner's WebView: passes the page's load and error to the view's listener.
 */
public class BannerWebViewClient extends WebViewClient {
    public final String unitId;
    public final List<AdInfo> campaigns;
    public final JsCallback callback;

    public BannerWebViewClient(String unitId, List<AdInfo> campaigns, JsCallback callback) {
        this.unitId = unitId;
        this.campaigns = campaigns;
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The instanceof test comes first, so the cast never throws for a plain WebView.
        if (view instanceof AdWebView && ((AdWebView) view).listener != null) {
            ((AdWebView) view).listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (view instanceof AdWebView && ((AdWebView) view).listener != null) {
            ((AdWebView) view).listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
