/*
 * Tells the page which bridge API version is present by firing a WindVane event through a
 * javascript: URL. The payload is a JSON object, Base64-encoded and escaped by CommandPatterns,
 * and is passed as the second argument of window.WindVane.fireEvent under BridgeKeys.fireEventKey.
 * Any failure while building the payload falls back to firing the same event with an empty
 * argument. In every case nothing is loaded into a null view, or into a WindVaneWebView whose j1
 * flag is set.
 */
package app.bridge.core;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;

import app.bridge.filter.BridgeKeys;

/**
 * 支持jsbridge的事件触发
 */
public final class BridgeEvents {
    /**
     * The view may be null; then the script is built but never loaded.
     */
    public static final void fireApiVersionEvent(WebView webView) {
        try {
            JSONObject json = new JSONObject();
            json.put("api_version", "1.0.0");
            // NO_WRAP keeps the Base64 text on one line, so it stays inside one quoted JavaScript
            // argument.
            String encoded = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
            String eventKey = BridgeKeys.fireEventKey;
            String script;
            if (TextUtils.isEmpty(encoded)) {
                script = String.format("javascript:window.WindVane.fireEvent('%s', '');", eventKey);
            } else {
                Object[] formatArgs = new Object[2];
                formatArgs[0] = eventKey;
                // The encoded text is escaped before it goes into the single-quoted script
                // argument.
                String args = CommandPatterns.escape(encoded);
                formatArgs[1] = args;
                script = String.format("javascript:window.WindVane.fireEvent('%s','%s');", formatArgs);
            }

            // A plain WebView always receives the script, while a WindVaneWebView receives it only
            // while its j1 flag is false.
            if (webView != null && (!(webView instanceof WindVaneWebView) || !((WindVaneWebView) webView).j1)) {
                try {
                    // Errors from loadUrl are printed and swallowed, so firing the event never
                    // throws to the caller.
                    webView.loadUrl(script);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception error) {
            // 出错时发送不带参数的事件
            String eventKey = BridgeKeys.fireEventKey;
            String fallbackScript;
            // The test is on a literal empty string, so this fallback always takes the
            // empty-argument form.
            if (TextUtils.isEmpty("")) {
                fallbackScript = String.format("javascript:window.WindVane.fireEvent('%s', '');", eventKey);
            } else {
                Object[] formatArgs = new Object[2];
                formatArgs[0] = eventKey;
                formatArgs[1] = CommandPatterns.escape("");
                fallbackScript = String.format("javascript:window.WindVane.fireEvent('%s','%s');", formatArgs);
            }

            if (webView != null && (!(webView instanceof WindVaneWebView) || !((WindVaneWebView) webView).j1)) {
                try {
                    webView.loadUrl(fallbackScript);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        } catch (Throwable error) {
            // Same fallback as above, for errors that are not Exceptions.
            String eventKey = BridgeKeys.fireEventKey;
            String fallbackScript;
            if (TextUtils.isEmpty("")) {
                fallbackScript = String.format("javascript:window.WindVane.fireEvent('%s', '');", eventKey);
            } else {
                Object[] formatArgs = new Object[2];
                formatArgs[0] = eventKey;
                formatArgs[1] = CommandPatterns.escape("");
                fallbackScript = String.format("javascript:window.WindVane.fireEvent('%s','%s');", formatArgs);
            }

            if (webView != null && (!(webView instanceof WindVaneWebView) || !((WindVaneWebView) webView).j1)) {
                try {
                    webView.loadUrl(fallbackScript);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }


        return;
    }
}
