package app.camera.preview;

/**
 * Marker interface for the owner of a {@link CameraController}.
 */
public interface CameraListener {
}
