/*
 * Draws a movable crop rectangle over the preview, dimming everything outside it and marking each
 * corner with an L-shaped handle that turns gray while dragged. A size change resets the rectangle
 * to a centered box. A touch down picks the corner under the finger, and each move grows or
 * shrinks the rectangle symmetrically about its centre, keeping each side between minSize and the
 * view's size. Other code reads the rectangle through getCropRect, and setting locked makes the
 * view ignore touches.
 */
package app.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

// View class, representing the cropping-region, represented by a rectangle with movable corners.
//
public final class CropView extends View {
    public Paint paint;  public Path path = new Path();
    public RectF cropRect;
    public RectF tempRect = new RectF();
    /**
     * activeEdge codes: 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left, 5 no corner held.
     */
    public int handleRadius ;  public int activeEdge = 5;
    public int viewWidth ; public int viewHeight ;
    public boolean locked = false;  public PointF lastTouch = new PointF();
    /**
     * Minimum side length in pixels; onSizeChanged may lower it but never raises it back.
     */
    public float minSize ;
    public Context context;

    public CropView(Context context) {
        super(context);
        this.context = context;
        new Paint(Paint.ANTI_ALIAS_FLAG);


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(4));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        handleRadius = dpToPx(16);

        minSize = dpToPx(40);
    }

    /**
     * The result is truncated, e.g. 16 dp at density 2.75 gives 44 px.
     */
    public final int dpToPx(float dip) {
        float density = this.context.getResources().getDisplayMetrics().density;
        return (int) (density * dip);
    }

    public final RectF getCropRect() {
        return this.cropRect;
    }

    /**
     * Tests the square of side 2*handleR centred on the corner, half-open on its right and bottom
     * edges; a zero or negative radius gives an empty square and so false.
     */
    public static boolean isPointInHandle(float x, float y, float handleR, float px, float py) {
        float left = x - handleR;
        float top = y - handleR;
        float right = x + handleR;
        float bottom = y + handleR;

        return left < right && top < bottom  // check for empty first
                && px >= left && px < right && py >= top && py < bottom;
    }

    public final void drawEdge(Canvas canvas, Path path, boolean active) {
        this.paint.setColor(active ? Color.GRAY : Color.WHITE);
        canvas.drawPath(path, this.paint);
        // Resetting after each draw lets the one shared path be rebuilt for the next corner.
        path.reset();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the first size change has set the dimensions.
        if (this.viewWidth <= 0 || this.viewHeight <= 0) {
            return;
        }

        if (this.cropRect != null) {
            canvas.save();
            // Clipping to the difference dims only the area outside the rectangle with the
            // translucent black fill.
            canvas.clipRect(this.cropRect, Region.Op.DIFFERENCE);
            canvas.drawColor(0x82000000);
            canvas.restore();
        }

        if (this.cropRect != null) {
            // Each corner is two strokes of handleRadius length meeting at the corner point.
            this.path.moveTo(this.cropRect.left, this.cropRect.top + this.handleRadius);
            this.path.lineTo(this.cropRect.left, this.cropRect.top);
            this.path.lineTo(this.cropRect.left + this.handleRadius, this.cropRect.top);
            drawEdge(canvas, this.path, this.activeEdge == 1);

            this.path.moveTo(this.cropRect.right - this.handleRadius, this.cropRect.top);
            this.path.lineTo(this.cropRect.right, this.cropRect.top);
            this.path.lineTo(this.cropRect.right, this.cropRect.top + this.handleRadius);
            drawEdge(canvas, this.path, this.activeEdge == 2);

            this.path.moveTo(this.cropRect.right, this.cropRect.bottom - this.handleRadius);
            this.path.lineTo(this.cropRect.right, this.cropRect.bottom);
            this.path.lineTo(this.cropRect.right - this.handleRadius, this.cropRect.bottom);
            drawEdge(canvas, this.path, this.activeEdge == 3);

            this.path.moveTo(this.cropRect.left + this.handleRadius, this.cropRect.bottom);
            this.path.lineTo(this.cropRect.left, this.cropRect.bottom);
            this.path.lineTo(this.cropRect.left, this.cropRect.bottom - this.handleRadius);
            drawEdge(canvas, this.path, this.activeEdge == 4);
        }
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Returns early on an unchanged size, so a redundant callback does not discard the user's
        // rectangle.
        if (newWidth == oldWidth && newHeight == oldHeight) {
            return;
        }

        this.viewWidth = newWidth;
        this.viewHeight = newHeight;

        // Example for a 1080x1920 view: a 675x640 box from (202.5, 640) to (877.5, 1280).
        float maxWidth = newWidth * 5.0f / 8.0f;
        float maxHeight =  newHeight / 3.0f;
        // Capping minSize this way keeps the minimum from exceeding the starting box.
        if (this.minSize > maxHeight) {
            this.minSize = maxHeight;
        }
        if (this.minSize > maxWidth) {
            this.minSize = maxWidth;
        }
        float x = (newWidth - maxWidth) / 2;
        float y = (newHeight - maxHeight) / 2;

        this.cropRect = new RectF(x, y, x + maxWidth, y + maxHeight);

        this.postInvalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked means the view does not take the gesture.
        if (this.locked) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A release or cancel drops the held corner, so later moves do nothing until the
                // next touch down.
                this.activeEdge = 5;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (this.cropRect != null) {
                    // Corners are tested in order 1 to 4, so when handles overlap on a small
                    // rectangle the first match wins.
                    if (isPointInHandle(this.cropRect.left, this.cropRect.top, this.handleRadius, x, y))
                        this.activeEdge = 1;
                    else if (isPointInHandle(this.cropRect.right, this.cropRect.top, this.handleRadius, x, y))
                        this.activeEdge = 2;
                    else if (isPointInHandle(this.cropRect.right, this.cropRect.bottom, this.handleRadius, x, y))
                        this.activeEdge = 3;
                    else if (isPointInHandle(this.cropRect.left, this.cropRect.bottom, this.handleRadius, x, y))
                        this.activeEdge = 4;
                    else
                        this.activeEdge = 5;
                } else {
                    this.activeEdge = 5;
                }

                // Stored even when no corner is hit, so the next move's delta starts from the
                // latest touch.
                this.lastTouch.set(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.activeEdge == 5) {
                    break;
                }

                // The delta runs from the previous event, not from the touch down, so each move
                // applies only the new motion.
                float dx = x - this.lastTouch.x;
                float dy = y - this.lastTouch.y;

                // Signs are flipped so that moving the held corner outward grows the rectangle;
                // e.g. dragging the top-left corner 10 px left gives dx 10, which moves the left
                // edge 10 left and the right edge 10 right, making it 20 px wider.
                if (this.activeEdge == 1) {
                    dx = -dx;
                    dy = -dy;
                } else if (this.activeEdge == 2) {
                    dy = -dy;
                } else if (this.activeEdge == 4) {
                    dx = -dx;
                }

                this.tempRect.set(
                        this.cropRect.left - dx,
                        this.cropRect.top - dy,
                        this.cropRect.right + dx,
                        this.cropRect.bottom + dy);

                // A too-narrow rectangle is widened to minSize about the same centre, e.g. 80 wide
                // centred at 500 with minSize 120 becomes 440..560.
                if (this.tempRect.width() < this.minSize) {
                    this.tempRect.set(this.tempRect.centerX() - this.minSize / 2,
                            this.tempRect.centerY() - this.tempRect.height() / 2,
                            this.tempRect.centerX() + this.minSize / 2,
                            this.tempRect.centerY() + this.tempRect.height() / 2);
                }

                if (this.tempRect.height() < this.minSize) {
                    this.tempRect.set(this.tempRect.centerX() - this.tempRect.width() / 2,
                            this.tempRect.centerY() - this.minSize / 2,
                            this.tempRect.centerX() + this.tempRect.width() / 2,
                            this.tempRect.centerY() + this.minSize / 2);
                }

                // Only the size is bounded by the view; the position is not clamped, so the
                // rectangle may extend past the view edges.
                if (this.tempRect.width() > this.viewWidth) {
                    this.tempRect.set(this.tempRect.centerX() - this.viewWidth / 2.0f,
                            this.tempRect.centerY() - this.tempRect.height() / 2,
                            this.tempRect.centerX() + this.viewWidth / 2.0f,
                            this.tempRect.centerY() + this.tempRect.height() / 2);
                }

                if (this.tempRect.height() > this.viewHeight) {
                    this.tempRect.set(this.tempRect.centerX() - this.tempRect.width() / 2,
                            this.tempRect.centerY() - this.viewHeight / 2.0f,
                            this.tempRect.centerX() + this.tempRect.width() / 2,
                            this.tempRect.centerY() + this.viewHeight / 2.0f);
                }

                // Copied into the existing object, so the rect returned by getCropRect sees the
                // change until onSizeChanged replaces it.
                this.cropRect.set(this.tempRect);
                this.lastTouch.set(x, y);
            }
        }

        // Any event that gets here, including actions matched by no case, triggers a redraw and is
        // consumed.
        this.postInvalidate();
        return true;
    }
}
