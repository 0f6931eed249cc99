/*
 * Holds one parsed bridge command as it passes from UrlCommandRouter.route to handleMessage on the
 * main thread. The router fills in the command and host, and the handler and method to invoke,
 * before it posts the request.
 */
package app.bridge.core;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import app.bridge.error.MethodHandle;

/**
 * URL命令解析后封装的请求信息
 */
public final class CommandRequest {
    /**
     * Second capture group of the command pattern; the mraid path does not set it.
     */
    public String callbackData;
    public String commandName;
    /**
     * Name of the handler method to invoke, possibly remapped through BridgeKeys.signalMethodMap.
     */
    public String host;
    /**
     * JSON text passed as the method's String argument; empty or null becomes "{}".
     */
    public String params;
    public Object target;
    public MethodHandle method;
    public WindVaneWebView webView;
}
