/*
 * Shared names for the bridge. The router uses them as keys into BridgeClassRegistry, fireEventKey
 * names the event sent by BridgeEvents, and signalMethodMap renames one command host to a handler
 * method.
 */
package app.bridge.filter;

import java.util.HashMap;

import h.g.a.common.tools.StringDecoder;

public final class BridgeKeys {
    public static String interactiveBridgeKey = StringDecoder.decode("");
    public static String trackingBridgeKey = StringDecoder.decode("");
    public static String trackingEventBridgeKey = StringDecoder.decode("");
    public static String interactiveAdsBridgeKey = StringDecoder.decode("");
    public static String mraidObjectBridgeKey = StringDecoder.decode("");
    public static String windVaneObjectBridgeKey = StringDecoder.decode("");
    public static String qualityBridgeKey = StringDecoder.decode("");
    public static String stubBridgeKey = StringDecoder.decode("");
    public static String signalCommunicationKey = StringDecoder.decode("");
    public static String fireEventKey = StringDecoder.decode("");

    /**
     * Read by UrlCommandRouter to rewrite a parsed host before method lookup; it holds one entry,
     * filled in the static block.
     */
    public static HashMap<String, String> signalMethodMap;

    static {
        signalMethodMap = new HashMap<>();
        signalMethodMap.put(signalCommunicationKey, "onSignalCommunication");
    }

}
