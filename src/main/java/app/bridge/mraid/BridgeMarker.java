package app.bridge.mraid;

public interface BridgeMarker {
}
