package app.video.bridge;

/**
 * Instantiated by class name from ReflectiveBridgeLoader.
 */
public class a implements BridgeApi {
}
