package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.braderia.scientificcalculator.function.photo.PhotoFragment;
import com.vincent.mathpix.lib.MathpixCameraView;

import app.crop.CropView;
import app.camera.preview.CameraController;
import app.camera.preview.FrameCallback;
import app.result.RecognitionResult;
import app.camera.worker.RecognitionThread;

import java.lang.ref.WeakReference;

/**
 * Requests single preview frames from the camera and passes recognition results
 * back to the view's result listener.
 */
public final class CameraPreviewHandler extends Handler
    implements CameraTarget {
    /** A reference to our parent view. */
    public final WeakReference<MathpixCameraView> viewRef;
    /** The dedicated recognition worker thread. */
    public final RecognitionThread worker;
    /** If true, then a recognition request is pending. */
    public volatile boolean pending;
    
    /**
     * The worker thread is started here, so every new handler owns a running recognition thread;
     * startPreview creates one handler per preview start.
     */
    public CameraPreviewHandler(MathpixCameraView view) {
        this.pending = false;
        this.viewRef = new WeakReference<>(view);
        this.worker = new RecognitionThread(this);
        this.worker.start();
        
    }
    
    /**
     * Tells the camera that we should like to receive a single frame.
     */
    public final void requestOneShotFrame() {
        // The pending flag allows at most one frame request at a time; it is cleared only when a
        // 401 result message is handled.
        if (!this.pending) {
            this.pending = true;
            MathpixCameraView view = this.viewRef.get();
            if (view == null) {
                this.pending = false;
                return;
            }
            // The view is locked before the controller, the same order the result path uses for
            // the view; nothing is requested once the view is no longer reachable.
            synchronized (view) {
                CameraController controller = view.controller;
                if (controller != null) {
                    CameraPreviewHandler target = view.worker;
                    synchronized (controller) {
                        Camera camera = controller.camera;
                        if (camera != null && controller.previewing) {
                            FrameCallback callback = controller.previewHandler;
                            // The view's current worker is set as target rather than this handler,
                            // so the frame goes to whichever handler the last startPreview
                            // installed.
                            callback.target = target;
                            camera.setOneShotPreviewCallback(callback);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 400:
                // Ask the camera for the next frame.
                this.requestOneShotFrame();
                break;
                
            case 401:
                // A recognition result (or null) for the last frame.
                if (this.pending) {
                    this.pending = false;
                    // Anything that is not a RecognitionResult, including null, is reported to the
                    // listener as a null result.
                    if (msg.obj instanceof RecognitionResult) {
                        MathpixCameraView view = this.viewRef.get();
                        RecognitionResult result = (RecognitionResult) msg.obj;
                        if (view == null) {
                            break;
                        }
                        synchronized (view) {
                            ResultListener listener = view.resultListener;
                            if (listener != null) {
                                ((PhotoFragment.RecognitionCallback) listener).onResult(result);
                            }
                        }
                    } else {
                        MathpixCameraView view = this.viewRef.get();
                        if (view == null) {
                            break;
                        }
                        synchronized (view) {
                            ResultListener listener = view.resultListener;
                            if (listener != null) {
                                ((PhotoFragment.RecognitionCallback) listener).onResult(null);
                            }
                        }
                    }
                }
                break;
        }
    }
    
    @Override
    public void deliverResult(RecognitionResult value) {
        // Runs off the main thread; it resumes the preview and unfreezes the crop view before
        // posting the result, undoing what FrameCallback did when the frame arrived.
        MathpixCameraView view = this.viewRef.get();
        if (view != null) {
            CropView cropView = view.cropView;
            if (cropView != null) {
                cropView.locked = false;
            }
            CameraController controller = view.controller;
            if (controller != null) {
                try {
                    // Failures to restart the preview are only logged, so the result is still
                    // posted.
                    controller.camera.startPreview();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Posting as message 401 moves result delivery onto this handler's thread.
        this.obtainMessage(401, value).sendToTarget();
    }
}
