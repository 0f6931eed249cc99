/*
 * Holds the host and web view passed to initialize. The Context overload casts to Object so the
 * call resolves to the Object overload instead of calling itself.
 */
package app.video.bridge;

import android.content.Context;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

/**
 * Instantiated by class name from ReflectiveBridgeLoader.
 */
public class a implements BridgeApi {
    public Object host;
    public WindVaneWebView webView;

    public void initialize(Object host, WindVaneWebView webView) {
        this.host = host;
        this.webView = webView;
    }

    public void initialize(Context context, WindVaneWebView webView) {
        initialize((Object) context, webView);
    }
}
