/*
 * Marker interface with no methods; implementations can be stored as a bridgeImpl.
 */
package app.video.bridge;

public interface BridgeApi {
}
