package app.bridge.stub;

import app.bridge.core.BridgeHandler;

/**
 * 空的桥接处理类
 */
public class b extends BridgeHandler {
}
