/*
 * Sends placement geometry and property changes into the page by loading javascript: URLs that
 * call window.mraidbridge; numbers are concatenated straight into each call, and evaluateJs
 * ignores a null view. The one shared instance sits in Holder and is created when Holder is first
 * used.
 */
package app.bridge.mraid;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;

/**
 * Pushes the banner's placement facts into the page's MRAID bridge.
 */
public final class MraidBridge {
    public static final class Holder {
        public static final MraidBridge INSTANCE = new MraidBridge();
    }

    public void setCurrentPosition(WebView view, int left, int top, int width, int height) {
        evaluateJs(view, "javascript:window.mraidbridge.setCurrentPosition(" + left + "," + top + "," + width + "," + height + ");");
    }

    public void setDefaultPosition(WebView view, int left, int top, int width, int height) {
        evaluateJs(view, "javascript:window.mraidbridge.setDefaultPosition(" + left + "," + top + "," + width + "," + height + ");");
    }

    public void setScreenSize(WebView view, float width, float height) {
        // Floats print with a decimal part, so 1080 by 1920 becomes setScreenSize(1080.0,1920.0).
        evaluateJs(view, "javascript:window.mraidbridge.setScreenSize(" + width + "," + height + ");");
    }

    public void setMaxSize(WebView view, int width, int height) {
        evaluateJs(view, "javascript:window.mraidbridge.setMaxSize(" + width + "," + height + ");");
    }

    public void sendProperties(WebView view, Map<String, Object> properties) {
        // The map becomes a JSON object literal in the call, such as
        // fireChangeEvent({"state":"default"}).
        evaluateJs(view, "javascript:window.mraidbridge.fireChangeEvent(" + new JSONObject(properties) + ");");
    }

    public void evaluateJs(WebView view, String script) {
        if (view != null) {
            view.loadUrl(script);
        }
    }
}
