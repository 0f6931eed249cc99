/*
 * BridgeHandler for mraid commands. The router calls attach to choose a BridgeMarker to forward
 * to, then invokes open or close by name with the request and JSON params. Those names match
 * BridgeMarker's methods, so the mraid hosts open and close resolve here.
 */
package app.bridge.mraid;

import android.content.Context;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;

import app.bridge.core.BridgeHandler;

public class a extends BridgeHandler {
    public BridgeMarker bridgeTarget;

    @Override
    public void attach(Context context, WindVaneWebView windVaneWebView) {
        try {
            if (context instanceof BridgeMarker) {
                bridgeTarget = (BridgeMarker) context;
            } else {
                if ((windVaneWebView.getObject() != null) && windVaneWebView.getObject() instanceof BridgeMarker) {
                    bridgeTarget = (BridgeMarker) windVaneWebView.getObject();
                }
                if ((windVaneWebView.getMraidObject() != null) && windVaneWebView.getMraidObject() instanceof BridgeMarker) {
                    bridgeTarget = (BridgeMarker) windVaneWebView.getMraidObject();
                }
            }

        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * Reads "url" from the params JSON, an empty string when it is absent; malformed JSON is
     * printed and ignored.
     */
    public void open(Object request, String params) {
        try {
            if (bridgeTarget != null) {
                bridgeTarget.open(new JSONObject(params).optString("url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores both arguments; it does nothing without a target.
     */
    public void close(Object request, String params) {
        if (bridgeTarget != null) {
            bridgeTarget.close();
        }
    }

}
