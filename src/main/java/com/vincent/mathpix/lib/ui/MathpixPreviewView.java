/*
 * Shows a recognition result's bitmap scaled to cover the whole view and centered, and can outline
 * the result's region with dimmed surroundings and white corner marks. setMathpixResult and
 * onSizeChanged each store their input, then call updateCropLayout, which recomputes bitmapRect,
 * displayRect and cropRect from result and the view size. The layout only proceeds once both a
 * usable bitmap and a nonzero size are known, so either call may come first. onDraw reads those
 * rectangles, and setCropRectVisibility toggles the overlay.
 */
package com.vincent.mathpix.lib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import app.result.RecognitionResult;

public class MathpixPreviewView extends View {


    public int viewWidth;
    public int viewHeight;
    public int cornerLength;
    public Path cropPath = new Path();
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint cropPaint;

    public boolean cropRectVisible;

    public RecognitionResult result;
    public Rect bitmapRect;
    public RectF displayRect;
    public Rect cropRect;

    public MathpixPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cropPaint.setStyle(Paint.Style.STROKE);
        // Stroke width and cornerLength are given in dp and multiplied by display density to get
        // pixels, so 4dp at density 2 gives 8px.
        int width = (int) (4 * getResources().getDisplayMetrics().density);
        cropPaint.setStrokeWidth(width);
        cropPaint.setStrokeJoin(Paint.Join.ROUND);
        cropPaint.setStrokeCap(Paint.Cap.ROUND);
        cornerLength = (int) (16 * getResources().getDisplayMetrics().density);
    }

    /**
     * Fits the bitmap to cover the view (centered) and maps the result's region into view coordinates.
     */
    public final void updateCropLayout() {
        if (!hasValidBitmap() || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        Bitmap bitmap = result.bitmap;
        bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float scale;

        // Scales to cover rather than fit: the axis whose ratio is relatively smaller fills the
        // view and the other overflows. Example: a 1000x500 bitmap (ratio 2) in a 400x400 view
        // (ratio 1) gets displayHeight 400 and displayWidth 800.
        float bitmapRatio = (float) bitmapRect.width() / bitmapRect.height();
        float viewRatio = (float) viewWidth / viewHeight;
        float displayWidth, displayHeight;
        if (bitmapRatio > viewRatio) {
            displayHeight = viewHeight;
            displayWidth = displayHeight * bitmapRatio;
        } else {
            displayWidth = viewWidth;
            displayHeight = displayWidth / bitmapRatio;
        }
        // Negative when the display overflows; in the example left is -200 and top is 0, so the
        // overflow is split evenly and clipped on both sides.
        float left = (viewWidth - displayWidth) / 2;
        float top = (viewHeight - displayHeight) / 2;
        displayRect = new RectF(left, top, left + displayWidth, top + displayHeight);

        // One factor serves both axes because the aspect ratio is preserved; in the example scale
        // is 0.8.
        scale = displayWidth / bitmapRect.width();
        Rect region = result.region;
        // Region is in bitmap pixels; example (100,50,300,250) scales to (80,40,240,200), then the
        // offset gives (-120,40,40,200). The int casts truncate, so edges may shift by under a
        // pixel.
        cropRect = new Rect((int) (region.left * scale),
                (int) (region.top * scale),
                (int) (region.right * scale),
                (int) (region.bottom * scale));
        cropRect.offset((int) left, (int) top);
        postInvalidate();
    }

    public final boolean hasValidBitmap() {
        return !(result == null || result.bitmap == null || result.bitmap.isRecycled());
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Same guard as updateCropLayout, so bitmapRect and displayRect are set whenever drawing
        // proceeds.
        if (viewWidth <= 0 || viewHeight <= 0 || !hasValidBitmap()) {
            return;
        }

        canvas.drawBitmap(result.bitmap, bitmapRect, displayRect, bitmapPaint);

        if (cropRectVisible) {
            if (cropRect != null) {
                canvas.save();
                // DIFFERENCE clips to everything outside cropRect, so drawColor shades only the
                // area around the region.
                canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
                canvas.drawColor(0x82000000);
                canvas.restore();
            }

            if (cropRect != null) {
                // Each corner is an L-shaped stroke with arms of cornerLength; cropPath is a
                // shared field, so it is reset after every draw to keep corners from accumulating.
                cropPath.moveTo(cropRect.left, cropRect.top + cornerLength);
                cropPath.lineTo(cropRect.left, cropRect.top);
                cropPath.lineTo(cropRect.left + cornerLength, cropRect.top);
                cropPaint.setColor(0xFFFFFFFF);
                canvas.drawPath(cropPath, cropPaint);
                cropPath.reset();

                cropPath.moveTo(cropRect.right - cornerLength, cropRect.top);
                cropPath.lineTo(cropRect.right, cropRect.top);
                cropPath.lineTo(cropRect.right, cropRect.top + cornerLength);
                cropPaint.setColor(0xFFFFFFFF);
                canvas.drawPath(cropPath, cropPaint);
                cropPath.reset();

                cropPath.moveTo(cropRect.right, cropRect.bottom - cornerLength);
                cropPath.lineTo(cropRect.right, cropRect.bottom);
                cropPath.lineTo(cropRect.right - cornerLength, cropRect.bottom);
                cropPaint.setColor(0xFFFFFFFF);
                canvas.drawPath(cropPath, cropPaint);
                cropPath.reset();

                cropPath.moveTo(cropRect.left + cornerLength, cropRect.bottom);
                cropPath.lineTo(cropRect.left, cropRect.bottom);
                cropPath.lineTo(cropRect.left, cropRect.bottom - cornerLength);
                cropPaint.setColor(0xFFFFFFFF);
                canvas.drawPath(cropPath, cropPaint);
                cropPath.reset();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Layout is recomputed only when the size actually changes.
        if (w != oldw || h != oldh) {
            viewWidth = w;
            viewHeight = h;
            updateCropLayout();
        }
    }

    public void setCropRectVisibility(boolean visible) {
        this.cropRectVisible = visible;
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }

    public void setMathpixResult(RecognitionResult result) {
        // A null result is ignored, so the previous result stays displayed.
        if (result != null) {
            this.result = result;
            updateCropLayout();
        }
    }
}
