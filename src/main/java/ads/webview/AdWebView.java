package ads.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import org.json.JSONObject;

import app.bridge.core.JsEncoder;
import app.bridge.core.WebViewCallback;
import app.bridge.filter.BridgeKeys;

/**
 * The WebView an ad page runs in, with the object its script talks to.
 */
public class AdWebView extends WebView {
    public boolean destroyed;
    public WebViewCallback listener;
    public Object object;

    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setWebViewListener(WebViewCallback listener) {
        this.listener = listener;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    /** Tells the page's bridge that it has loaded, with the bridge's version. */
    public static void notifyPageFinished(WebView view) {
        String script = String.format("javascript:window.WindVane.fireEvent('%s', '');", BridgeKeys.fireEventKey);
        try {
            String encoded = Base64.encodeToString(new JSONObject().put("api_version", "1.0.0").toString().getBytes(), Base64.NO_WRAP);
            if (!TextUtils.isEmpty(encoded)) {
                script = String.format("javascript:window.WindVane.fireEvent('%s','%s');", BridgeKeys.fireEventKey, JsEncoder.encode(encoded));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view != null && !(view instanceof AdWebView && ((AdWebView) view).destroyed)) {
            view.loadUrl(script);
        }
    }
}
