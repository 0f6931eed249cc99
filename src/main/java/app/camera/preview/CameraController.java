package app.camera.preview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.braderia.scientificcalculator.function.photo.PhotoFragment;
import com.vincent.mathpix.lib.MathpixCameraView;

import app.camera.CameraPreviewHandler;
import app.camera.ResultListener;
import app.geometry.Dimensions;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera, configures it and shows its preview in a {@link TextureView}.
 */
public final class CameraController {
    /** The view the camera preview is drawn to. */
    public final TextureView textureView;
    /** The owner of this controller, if any. */
    public CameraListener listener;
    /** Interface to handle one-shot preview requests between the UI thread, worker thread, and camera hardware.*/
    public final FrameCallback previewHandler;
    /** Tracks whether or not the preview has been started already. */
    public boolean previewing;
    /** The built-in camera device. */
    public Camera camera;
    /** Used to read the size and rotation of the display. */
    public final WindowManager windowManager;
    /** The id of the back camera, or -1 if there is none. */
    public int cameraId;
    
    /** The immediate measured dimensions of the camera stream that actually get drawn to the screen. */
    public Dimensions previewSize;
    /** The window boundaries that correlate to what crop view can see in context to the camera's preview size. */
    public Rect windowRect;
    /** The bounds of the view. */
    public Rect viewRect;
    /** The parameters to adjust camera settings. */
    public Camera.Parameters parameters;
    public int zoom = 0;
    public boolean flashEnabled;
    public PreviewThread previewThread;
    /** The rotation of the camera images relative to the display, in degrees. */
    public int displayOrientation;
    /** The camera's hardware information and properties. */
    public final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    /** The listener to detect final camera draw measurements and properly dimension it
     * to the display orientation. */
    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera(width, height);
        }
        
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            updateTransform(width, height);
        }
    
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            return true;
        }
    
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {}
    };
    
    public CameraController(Context context, TextureView textureView) {
        this.textureView = textureView;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.previewHandler = new FrameCallback(this);
    }
    
    /**
     * Attempts to open the camera for this manager and sets the preview frame size.
     */
    public final void openCamera(int width, int height) {
        // Reopening releases any earlier camera first, because the camera cannot be opened twice.
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
        
        // Look for the back camera and use that if it is found.
        cameraId = -1;
        final int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        
        // With no back camera the method returns without opening anything, leaving camera null.
        if (cameraId == -1) {
            // Only the listener's type is checked; no callback is made.
            if (listener != null) {
                ResultListener resultListener = ((MathpixCameraView) listener).resultListener;
                if (resultListener != null) {
                    ResultListener callback = (PhotoFragment.RecognitionCallback) resultListener;
                }
            }
            return;
        }
    
        try {
            camera = Camera.open(cameraId); // attempt to get a Camera instance
            parameters = camera.getParameters(); // get the camera's screen properties
            // Parameters must be configured before updateTransform, which needs previewSize and
            // displayOrientation set there.
            configureParameters();
            
            updateTransform(width, height);
            // The preview texture has to be attached before the preview starts or no frames are
            // drawn.
            camera.setPreviewTexture(textureView.getSurfaceTexture());
            startPreview();
        } catch (IOException | RuntimeException exception) {
            exception.printStackTrace();
            // A camera opened before the failure is released, so it is not held without a preview.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            // Only the listener's type is checked; no callback is made.
            if (listener != null) {
                ResultListener resultListener = ((MathpixCameraView) listener).resultListener;
                if (resultListener != null) {
                    ResultListener callback = (PhotoFragment.RecognitionCallback) resultListener;
                }
            }
        }
    }
    
    /**
     * Updates the camera screen rotation and other properties.
     */
    public final void configureParameters() {
        if (parameters == null)
            return;
        
        // Take a snapshot of the real screen resolution of the device for preview size.
        final Point realScreenSize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            windowManager.getDefaultDisplay().getRealSize(realScreenSize);
        else
            windowManager.getDefaultDisplay().getSize(realScreenSize);
    
        Dimensions currentPreviewSize = null;
        final List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        // Without a supported list the camera's current preview size is kept.
        if (rawSupportedSizes == null) {
            Camera.Size defaultSize = parameters.getPreviewSize();
            if (defaultSize == null)
                throw new IllegalStateException("Parameters contained no preview size!");
            currentPreviewSize = new Dimensions(defaultSize.width, defaultSize.height);
        } else {
            final double MIN_ASPECT_DIFF = 0.15;
            // Worked example: a 1080x2340 portrait screen gives about 0.46, while landscape sizes
            // give ratios above 1, so a portrait screen passes no candidate and falls through to
            // the largest or default size.
            final double screenAspectRatio = (double) realScreenSize.x / (double) realScreenSize.y;
            Camera.Size largestSuitablePreviewSize = null;
            int largestSuitablePreviewPixels = 0;
            boolean optimalDimensionsFound = false;

            for (Camera.Size supportedPreviewSize : rawSupportedSizes) {
                int realWidth = supportedPreviewSize.width;
                int realHeight = supportedPreviewSize.height;

                // Don't support resolution < 480x320.
                if (realWidth * realHeight < 480 * 320)
                    continue;

                boolean isCandidatePortrait = realWidth < realHeight;
                // E.g. 100x50 depicts a non-square 50x100 camera
                int maybeFlippedWidth = isCandidatePortrait ? realHeight : realWidth;
                int maybeFlippedHeight = isCandidatePortrait ? realWidth : realHeight;

                double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
                double aspectRatioDiff = Math.abs(aspectRatio - screenAspectRatio);
                if (aspectRatioDiff > MIN_ASPECT_DIFF) {
                    continue;
                }

                // An exact screen-size match ends the search at once; otherwise the size with the
                // most pixels within the aspect tolerance is kept.
                if (maybeFlippedWidth == realScreenSize.x && maybeFlippedHeight == realScreenSize.y) {
                    currentPreviewSize = new Dimensions(realWidth, realHeight);
                    optimalDimensionsFound = true;
                    break;
                } else {
                    int numPixels = realWidth * realHeight;
                    if (numPixels > largestSuitablePreviewPixels) {
                        largestSuitablePreviewSize = supportedPreviewSize;
                        largestSuitablePreviewPixels = numPixels;
                    }
                }
            }

            if (!optimalDimensionsFound) {
                if (largestSuitablePreviewSize != null) {
                    currentPreviewSize = new Dimensions(largestSuitablePreviewSize.width,
                            largestSuitablePreviewSize.height);
                } else {
                    Camera.Size defaultPreview = parameters.getPreviewSize();
                    if (defaultPreview == null)
                        throw new IllegalStateException("Parameters contained no preview size!");
                    currentPreviewSize = new Dimensions(defaultPreview.width, defaultPreview.height);
                }
            }

        }
        // Just to tie the whole stream back into our main class.
        previewSize = currentPreviewSize;
    
        // The size stays in camera orientation; only the comparison above used flipped values.
        parameters.setPreviewSize(currentPreviewSize.width, currentPreviewSize.height);

        int degrees = 0;
        // Get the rotation of the screen (as input for orientation).
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default:
                // Unknown rotation values are treated as 0.
                break;
        }

        // Get the rotation of the camera based on the rotation of
        // the screen, and the camera's natural orientation.
        int displayOrientation;
        int displayDegrees;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Worked example: a front camera at 270 on a 90-degree display gives 0, and the
            // mirrored display value is 0; a back camera at 90 with 0 gives 90.
            displayOrientation = (cameraInfo.orientation + degrees) % 360;
            // Compensate for mirrored orientation.
            displayDegrees = (360 - displayOrientation) % 360;
        } else {
            displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
            displayDegrees = displayOrientation;
        }

        this.displayOrientation = displayOrientation;
        // setDisplayOrientation needs an open camera, so this method is only valid after
        // Camera.open.
        this.camera.setDisplayOrientation(displayDegrees);
        parameters.setRotation(displayOrientation);
    
        // Determine whether or not the autofocus option is on.
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        String focusMode = CameraUtils.findSupportedValue("focus mode",
            supportedFocusModes,
            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
            Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
            Camera.Parameters.FOCUS_MODE_AUTO);
        // Fall back to macro or EDOF.
        if (focusMode == null) {
            focusMode = CameraUtils.findSupportedValue("focus mode",
                supportedFocusModes,
                Camera.Parameters.FOCUS_MODE_MACRO,
                Camera.Parameters.FOCUS_MODE_EDOF
            );
        }
        if (focusMode != null) {
            if (!focusMode.equals(parameters.getFocusMode())) {
                parameters.setFocusMode(focusMode);
            }
        } else {
            // If no preferred focus mode is supported, the first one the device lists is used; a
            // null list would throw here.
            if (supportedFocusModes.size() > 0)
                parameters.setFocusMode(supportedFocusModes.get(CameraUtils.defaultIndex));
        }
        
        // Flash settings.
        if (camera != null) {
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            String flashMode;
            if (flashEnabled) {
                flashMode = CameraUtils.findSupportedValue("flash mode", supportedFlashModes,
                    Camera.Parameters.FLASH_MODE_TORCH,
                    Camera.Parameters.FLASH_MODE_ON
                );
            } else {
                flashMode = CameraUtils.findSupportedValue("flash mode",
                    supportedFlashModes,
                    Camera.Parameters.FLASH_MODE_OFF
                );
            }
            
            if (flashMode != null) {
                if (!flashMode.equals(parameters.getFlashMode())) {
                    parameters.setFlashMode(flashMode);
                }
            }
        }
        
        // Zoom settings; the zoom is reset to 0 when it cannot be applied.
        boolean zoomActuallySet = false;
        if (camera != null) {
            if (parameters.isZoomSupported()) {
                List<Integer> ratios = parameters.getZoomRatios();
                int max = parameters.getMaxZoom();
                // Zoom is applied only when there is one ratio per zoom step from 0 to max.
                boolean zoomIsSupported = ratios != null && !ratios.isEmpty() && ratios.size() == max + 1;
                if (zoomIsSupported) {
                    if (parameters.getZoom() == zoom) {
                        // It's already set.
                        zoomActuallySet = true;
                    } else if (zoom <= parameters.getMaxZoom()) {
                        parameters.setZoom(zoom);
                        zoomActuallySet = true;
                    }
                }
            }
            if (!zoomActuallySet)
                zoom = 0;
        }
    
        // Nothing takes effect on the device until the parameters are set back here.
        camera.setParameters(parameters);
    }
    
    /**
     * Synchronized on the controller, the same lock requestOneShotFrame takes before reading
     * previewing.
     */
    public final synchronized void startPreview() {
        if (camera != null) {
            if (!previewing) {
                camera.startPreview();
                previewing = true;
                previewThread = new PreviewThread(camera);
                if (listener != null) {
                    MathpixCameraView listenerView = ((MathpixCameraView) listener);
                    // Each start installs a new handler with its own running thread; earlier
                    // handlers are not stopped here.
                    listenerView.worker = new CameraPreviewHandler(listenerView);
                }
            }
        }
    }
    
    /**
     * Obtains the specific draw dimensions of the view to correctly
     * transform the screen.
     */
    public final void updateTransform(int viewWidth, int viewHeight) {
        // Called from the size-changed callback too, so it must do nothing before a preview size
        // is chosen.
        if (this.textureView == null || this.previewSize == null)
            return;
        
        viewRect = new Rect(0, 0, viewWidth, viewHeight);
        
        // Swap the preview dimensions when the camera images are rotated by 90 or 270 degrees.
        boolean swappedDimensions = displayOrientation == 90 || displayOrientation == 270;
        Dimensions previewDimensions = new Dimensions(
                swappedDimensions ? previewSize.height : previewSize.width,
                swappedDimensions ? previewSize.width : previewSize.height);
        
        // The aspect ratio of the (possibly rotated) preview.
        float previewDimensionsRatio = (float) previewDimensions.width
            / (float) previewDimensions.height;
        // The aspect ratio of the view.
        float viewDimensionsRatio = (float) viewWidth / (float) viewHeight;
        
        float dx = 1;
        float dy = 1;
        int layoutWidth, layoutHeight;
        // The preview is cropped to the view's aspect ratio. Worked example: preview 1080x1920
        // (0.5625) in a 1080x1800 view (0.6): X matches, layoutHeight = 1800, dy = 1920/1800,
        // about 1.067, offsetY = 60.
        if (previewDimensionsRatio > viewDimensionsRatio) {
            // Y will match, X will be scaled up.
            layoutHeight = previewDimensions.height;
            layoutWidth = (int) (viewDimensionsRatio * (float) previewDimensions.height);
            dx = (float) previewDimensions.width / (float) layoutWidth;
        } else {
            // X will match, Y will be scaled up.
            layoutWidth = previewDimensions.width;
            layoutHeight = (int) ((float) previewDimensions.width / viewDimensionsRatio);
            dy = (float) previewDimensions.height / (float) layoutHeight;
        }
        
        int offsetX = (previewDimensions.width - layoutWidth) / 2;
        int offsetY = (previewDimensions.height - layoutHeight) / 2;
        
        // The part of the preview that is visible in the view.
        windowRect = new Rect(
                offsetX,
                offsetY,
                offsetX + layoutWidth,
                offsetY + layoutHeight
        );
        
        // Centre the scaled preview within the view.
        int baseline = (int) (viewWidth - viewWidth * dx) / 2;
        int mirror = (int) (viewHeight - viewHeight * dy) / 2;

        Matrix matrix = new Matrix();
        matrix.postScale(dx, dy);
        matrix.postTranslate(baseline, mirror);
        textureView.setTransform(matrix);
    }
}
