/*
 * Follows script-driven redirects by loading a page in an off-screen WebView on the main thread.
 * url, and content if used, and the listener must be set before start. The first event that
 * decides the outcome wins: a navigation to an address that ErrorMessages.isFinalUrl accepts
 * reports onOverride with status 1 and that address, while the page finishing first reports
 * onStarted.
 */
package app.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import h.f.a.network.ErrorMessages;

/**
 * Loads a page in a WebView to follow the redirects its script makes, and tells the listener
 * the final URL it reaches or that the page finished without one.
 */
public final class RedirectHandler {

    public interface OverrideUrlListener {
        void onOverride(int loadingStatus, String newUrl, String filePath, String message);

        void onStarted();
    }

    public String content;
    public String url;
    public OverrideUrlListener listener;
    /**
     * Set by the first finish call and never cleared, so one handler reports at most once.
     */
    private boolean done;

    public void start(final String referer, final String cookie, final Context context) {
        // A WebView must be created and driven on the main thread, so all the work is posted
        // there; WebViewClient callbacks also arrive there, so done is not read across threads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WebView webView = new WebView(context);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                        if (ErrorMessages.isFinalUrl(newUrl)) {
                            finish(view, newUrl);
                            // Returning true keeps the WebView from loading the final address
                            // itself.
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onPageStarted(WebView view, String newUrl, Bitmap favicon) {
                        // Page starts are checked too, since they also see navigations that do not
                        // pass through shouldOverrideUrlLoading, such as the address handed to
                        // loadUrl.
                        if (ErrorMessages.isFinalUrl(newUrl)) {
                            finish(view, newUrl);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String newUrl) {
                        // A page finishing before any final address counts as no redirect; a final
                        // address seen later is then ignored because done is already set.
                        finish(view, null);
                    }
                });
                if (!TextUtils.isEmpty(content)) {
                    // Given content, the page is rendered with url as its base and history address
                    // so relative links and scripts resolve against it; Referer and Cookie are not
                    // sent on this path.
                    webView.loadDataWithBaseURL(url, content, "text/html", "UTF-8", url);
                } else {
                    Map<String, String> headers = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        headers.put("Referer", referer);
                    }
                    if (!TextUtils.isEmpty(cookie)) {
                        headers.put("Cookie", cookie);
                    }
                    webView.loadUrl(url, headers);
                }
            }
        });
    }

    private void finish(WebView view, String newUrl) {
        if (done) {
            return;
        }
        done = true;
        // Stops the WebView so no further pages load once the outcome is known.
        view.stopLoading();
        if (newUrl != null) {
            listener.onOverride(1, newUrl, null, null);
        } else {
            listener.onStarted();
        }
    }
}
