package com.vincent.mathpix.lib;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import app.camera.CameraPreviewHandler;
import app.camera.ResultListener;
import app.camera.preview.CameraController;
import app.camera.preview.CameraListener;
import app.crop.CropView;

/**
 * The camera preview with the crop rectangle drawn over it. A shot of the crop rectangle is asked
 * for through {@link #worker}; its recognition is reported to {@link #resultListener}.
 */
public class MathpixCameraView extends FrameLayout implements CameraListener {
    public final TextureView textureView;
    public CameraController controller;
    /** Installed by the controller each time the preview starts. */
    public CameraPreviewHandler worker;
    public CropView cropView;
    public ResultListener resultListener;

    public MathpixCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cropView = new CropView(context);
        // The crop view is added after the texture view, so the crop rectangle is drawn over the
        // preview.
        addView(cropView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        controller = new CameraController(context, textureView);
        // The listener is set before the texture view gets the surface listener, so the controller
        // has it before any surface callback.
        controller.listener = this;
        textureView.setSurfaceTextureListener(controller.surfaceListener);
    }

    /** The bounds of the view. */
    public Rect getWindowRect() {
        // These rects are the controller's own objects, not copies.
        return controller.viewRect;
    }

    /** The part of the camera preview the view shows, in preview pixels. */
    public Rect getWindowPreviewRect() {
        return controller.windowRect;
    }

    /** The crop rectangle, in view coordinates. */
    public RectF getCropRect() {
        return cropView.getCropRect();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The camera is released under the controller's lock and then cleared along with
        // previewing, so nothing holding that lock sees a released camera.
        synchronized (controller) {
            if (controller.camera != null) {
                controller.camera.release();
                controller.camera = null;
                controller.previewing = false;
            }
        }
        // stop the recognition thread
        if (worker != null) {
            Handler handler = worker.worker.handler;
            if (handler != null) {
                handler.sendEmptyMessage(501);
            }
        }
    }
}
