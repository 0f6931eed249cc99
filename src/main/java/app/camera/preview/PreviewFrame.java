package app.camera.preview;

/**
 * One NV21 preview frame with its size and the rotation to apply.
 */
public final class PreviewFrame {
    /**
     * NV21 uses width × height × 3 / 2 bytes, e.g. 460800 for 640 × 480.
     */
    public final byte[] data;
    public final int rotation;
    public final int width;
    public final int height;

    public PreviewFrame(byte[] data, int rotation, int width, int height) {
        this.data = data;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }
}
