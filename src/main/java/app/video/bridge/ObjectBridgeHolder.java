/*
 * Stores any bound target in the inherited target field, and keeps a typed copy in hostTarget only
 * when it is an h.g.a.t.c.k.a instance; otherwise hostTarget keeps its previous value.
 */
package app.video.bridge;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import app.bridge.core.BridgeHandler;

public class ObjectBridgeHolder extends BridgeHandler {
    public h.g.a.t.c.k.a hostTarget;

    @Override
    public void bindTarget(Object target, WindVaneWebView webView) {
        this.target = target;
        if (target instanceof h.g.a.t.c.k.a) {
            this.hostTarget = (h.g.a.t.c.k.a) target;
        }
    }
}
