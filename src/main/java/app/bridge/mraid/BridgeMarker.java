/*
 * Target of mraid commands; its method names also list supported mraid hosts.
 */
package app.bridge.mraid;

public interface BridgeMarker {
    void open(String url);

    void close();
}
