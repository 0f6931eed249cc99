/*
 * BridgeHandler for WindVane commands that only chooses its forwarding target during attach; it
 * declares no command methods of its own.
 */
package app.bridge.windvane;

import android.content.Context;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import app.bridge.core.BridgeHandler;

/**
 * WindVane的Handler
 */
public class a extends BridgeHandler {

    public WindVaneTarget bridgeTarget;

    /**
     * Takes the context when it is a WindVaneTarget, otherwise the view's object. Any error, such
     * as a null view, is swallowed and leaves the target unset.
     */
    @Override
    public void attach(Context context, WindVaneWebView windVaneWebView) {
        try {
            if (context instanceof WindVaneTarget) {
                this.bridgeTarget = (WindVaneTarget) context;
            } else if ((windVaneWebView.getObject() != null) && windVaneWebView.getObject() instanceof WindVaneTarget) {
                this.bridgeTarget = (WindVaneTarget) windVaneWebView.getObject();
            }
        } catch (Throwable e) {
            // 忽略异常
        }
    }



}
