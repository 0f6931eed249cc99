package app.bridge.core;

/**
 * 核心需要hook的URL Handle
 */
public interface BridgeHandle {
}
