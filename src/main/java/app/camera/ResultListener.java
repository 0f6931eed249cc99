package app.camera;

/**
 * Marker type of the listener a camera view reports recognition results to.
 */
public interface ResultListener {
}
