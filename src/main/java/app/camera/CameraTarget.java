package app.camera;

import app.result.RecognitionResult;

/**
 * Receives the outcome of recognising one preview frame (null when nothing was recognised).
 */
public interface CameraTarget {

    /**
     * Null means the frame gave no result and must be handled.
     */
    void deliverResult(RecognitionResult result);
}
