package app.camera.preview;

import android.hardware.Camera;
import android.os.Handler;

import com.vincent.mathpix.lib.MathpixCameraView;

import app.camera.CameraPreviewHandler;
import app.camera.CameraTarget;
import app.crop.CropView;
import app.geometry.Dimensions;
import app.camera.worker.RecognitionThread;

/**
 * Receives one-shot preview frames and passes them to the recognition thread.
 */
public final class FrameCallback implements Camera.PreviewCallback {
    /** The controller whose camera delivers the frames. */
    public final CameraController controller;
    /** The class tag. */
    public static final String TAG = FrameCallback.class.getSimpleName();
    /** The target that requested the next frame; cleared once a frame has been handled. */
    public CameraTarget target;
    
    public FrameCallback(CameraController controller) {
        this.controller = controller;
    }
    
    /** Invoked from the interface triggered by `Camera.setOneShotPreviewCallback`. */
    public void onPreviewFrame(byte[] rawPreviewData, Camera camera) {
        Dimensions currentPreviewSize = controller.previewSize;
        // Both are read once so a concurrent change cannot mix values within this frame.
        CameraTarget currentTarget = FrameCallback.this.target;
        // Frames that arrive without a target or before a preview size is known are ignored and
        // the target is kept.
        if (currentPreviewSize != null && currentTarget != null) {
    
            // Format the raw data by the metadata of the frame.
            PreviewFrame currentFrame = new PreviewFrame(rawPreviewData,
                controller.displayOrientation,
                currentPreviewSize.width,
                currentPreviewSize.height);

            // The target is assumed to be a CameraPreviewHandler; another CameraTarget would throw
            // here.
            CameraPreviewHandler handler = (CameraPreviewHandler) currentTarget;
            // Freeze the crop view and stop the preview while the frame is recognized.
            if (handler.viewRef.get() != null) {
                MathpixCameraView view = handler.viewRef.get();
                CropView cropView = view.cropView;
                if (cropView != null) {
                    cropView.locked = true;
                }
                CameraController viewController = view.controller;
                if (viewController != null) {
                    try {
                        // Stopping the preview keeps the image still while recognizing;
                        // deliverResult restarts it.
                        viewController.camera.stopPreview();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            RecognitionThread worker = handler.worker;
            // Wait until the worker thread is ready to take messages.
            try {
                // Blocks the camera callback thread until the worker's handler exists; an
                // interrupt skips the wait, and the null check below covers that case.
                worker.ready.await();
            } catch (InterruptedException exception) {}
            Handler workerHandler = worker.handler;
            if (workerHandler != null) {
                workerHandler.obtainMessage(500, currentFrame).sendToTarget();
            }
            // Clearing the target makes each requested frame handled only once.
            target = null;
        }
    }
}
