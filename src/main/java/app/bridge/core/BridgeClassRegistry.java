/*
 * Maps bridge keys to handler classes so that UrlCommandRouter can create a handler for a routed
 * command. Each construction looks up a fixed set of classes by name and stores each one it finds
 * in a static map shared by every instance. The router reads that map by command name. It passes
 * the context and webView of the registry held by the WindVaneWebView to the new handler's attach,
 * and passes target to its bindTarget.
 */
package app.bridge.core;

import android.content.Context;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import app.bridge.filter.BridgeKeys;

import java.util.HashMap;

/**
 * 传递参数进来的时候,可以反射到具体的逻辑实体类上
 */
public final class BridgeClassRegistry {
    /**
     * Static and shared by all instances, so a later constructor call overwrites entries stored
     * under the same key; register and the router rebuild it if it is null.
     */
    public static HashMap<String, Class> classRegistry = new HashMap<String, Class>();
    /**
     * Handed by the router to each created handler's attach and bindTarget.
     */
    public WindVaneWebView webView;
    public Context context;
    /**
     * Passed unchanged to bindTarget on every handler the router creates from this registry.
     */
    public Object target;

    public BridgeClassRegistry(Context context, WindVaneWebView webView) {
        this.context = context;
        this.webView = webView;
        // Each lookup is wrapped on its own, so a class that cannot be loaded is skipped without
        // stopping the registrations that follow.
        try {
            Class clazz = Class.forName("h.g.a.i.e.a");
            register(BridgeKeys.interactiveBridgeKey, clazz);
        } catch (ClassNotFoundException c) {

        }
        try {
            Class clazz = Class.forName("h.g.a.t.c.f.d");
            register(BridgeKeys.trackingBridgeKey, clazz);
        } catch (ClassNotFoundException c) {

        }

        try {
            Class clazz = Class.forName("h.g.a.t.c.f.e");
            register(BridgeKeys.trackingEventBridgeKey, clazz);
        } catch (ClassNotFoundException c) {

        }

        try {
            Class clazz = Class.forName("com.mbridge.msdk.interactiveads.signalcommon.Interactive");
            register(BridgeKeys.interactiveAdsBridgeKey, clazz);
        } catch (ClassNotFoundException c) {

        }

        try {
            Class clazz = Class.forName("app.bridge.mraid.a");
            register(BridgeKeys.mraidObjectBridgeKey, clazz);
        } catch (ClassNotFoundException c) {

        }

        try {
            Class clazz = Class.forName("app.bridge.windvane.a");
            register(BridgeKeys.windVaneObjectBridgeKey, clazz);
        } catch (ClassNotFoundException c) {

        }
        try {
            Class clazz = Class.forName("h.g.a.q.a.a");
            register(BridgeKeys.qualityBridgeKey, clazz);
        } catch (ClassNotFoundException c) {

        }
        try {
            Class clazz = Class.forName("app.bridge.stub.b");
            register(BridgeKeys.stubBridgeKey, clazz);
        } catch (ClassNotFoundException c) {

        }
    }

    /**
     * Adds or replaces the class for a key, creating the map first if it has been set to null.
     */
    public final void register(String key, Class clazz) {
        if (classRegistry == null) {
            classRegistry = new HashMap<String, Class>();
        }
        classRegistry.put(key, clazz);
    }
}
