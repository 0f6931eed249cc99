/*
 * Provides a WebView that takes calls from its page through JavaScript prompts. The constructor
 * builds a BridgeClassRegistry and a UrlCommandRouter that points back to this view, then installs
 * a chrome client. That client gives the router each prompt whose default value matches its
 * pattern, answers it with an empty string, and leaves every other prompt to normal handling.
 * setObject passes the object to the registry as its target as well, and destroy raises j1 before
 * tearing down.
 */
package com.mbridge.msdk.mbsignalcommon.windvane;

import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.bridge.core.BridgeClassRegistry;
import app.bridge.core.UrlCommandRouter;

/**
 * The SDK's bridge WebView: the page calls the native side with prompt(command URL, prefix),
 * which the router hands to the handler registered for the command.
 */
public class WindVaneWebView extends WebView {
    /** Destroyed: no more scripts are sent to the page. */
    public boolean j1;
    public BridgeClassRegistry d1;
    public UrlCommandRouter router;
    private Object object;
    private Object mraidObject;
    private String campaignId;

    public WindVaneWebView(Context context) {
        super(context);
        // The registry and router are built before the chrome client is set, so a prompt from the
        // page finds both ready.
        d1 = new BridgeClassRegistry(context, this);
        router = new UrlCommandRouter(context);
        router.webView = this;
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (router.selectPattern(defaultValue)) {
                    router.route(message);
                    // Confirming answers the page's prompt so its script continues, and returning
                    // true stops the WebView from showing a dialog.
                    result.confirm("");
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
        // The registry's target is updated together with this field, so the two always refer to
        // the same object.
        d1.target = object;
    }

    public Object getMraidObject() {
        return mraidObject;
    }

    public void setMraidObject(Object mraidObject) {
        this.mraidObject = mraidObject;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    @Override
    public void destroy() {
        j1 = true;
        super.destroy();
    }
}
