package app.camera.preview;

import android.hardware.Camera;

/**
 * Thread bound to the camera whose preview was started.
 */
public final class PreviewThread extends Thread {
    /**
     * Final, so a different camera needs a new thread.
     */
    public final Camera camera;

    public PreviewThread(Camera camera) {
        this.camera = camera;
    }
}
