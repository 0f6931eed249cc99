package app.bridge.windvane;

import app.bridge.mraid.BridgeMarker;

/**
 * Bridge 标识接口类
 */
public interface WindVaneTarget extends BridgeMarker {
}
