/*
 * Base for the objects that UrlCommandRouter creates for each routed command. The router calls
 * attach and then bindTarget on a fresh instance, and later invokes a method named after the
 * command host with parameters (Object, String).
 */
package app.bridge.core;

import android.content.Context;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

/**
 * 核心需要hook的URL Handle
 */
public abstract class BridgeHandler{

    /**
     * Set by bindTarget from the registry's target; the WindVaneWebView argument is not kept here.
     */
    public Object target;

    public void bindTarget(Object target, WindVaneWebView windVaneWebView){
        this.target = target;
    }

    /**
     * Empty hook that subclasses override to find the object they forward commands to; the router
     * calls it before bindTarget.
     */
    public void attach(Context context, WindVaneWebView windVaneWebView){

    }
}
