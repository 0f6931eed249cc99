/*
 * Renders one calculator key as a square text view that can also show an icon or a spinning
 * progress image. The icon lives in an ImageView that this class never adds as a child, so
 * onMeasure, onLayout and onDraw measure, place and paint it by hand. showProgess and hideProgress
 * set the isProgess flag that onDraw and onLayout check. For the solve key they also blank or
 * restore the label and start or stop a repeating animator whose updates turn the spinner.
 */
package com.braderia.scientificcalculator.ui.keyboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.braderia.scientificcalculator.R;

import h.f.a.g.keyevent.KeyboardKey;
import h.f.a.g.keyevent.KeyView;

public class KeyItemView extends AppCompatTextView implements KeyView, ValueAnimator.AnimatorUpdateListener {
    private static final int PROGRESSBAR_PADDING = 10;
    private ImageView mImageView;
    private KeyboardKey mKey;
    /**
     * True between showProgess and hideProgress; while set, onDraw paints the spinner instead of
     * the icon.
     */
    private boolean isProgess;

    @Override
    public void setKey(KeyboardKey key) {
        mKey = key;
        setText(key.text);
        // The old icon is cleared only when the new key has none, so an ImageView left from a
        // previous key stops showing its image.
        if (key.iconRes != 0) {
        } else if (mImageView != null) {
            mImageView.setImageDrawable(null);
        }

        if (key.iconRes != 0) {
            getImageView().setImageResource(key.iconRes);
        }
        setTag(null);
        // The hand-managed icon view is sized only from onMeasure and onLayout, so a new key needs
        // a fresh layout pass.
        requestLayout();
    }

    /**
     * Spinner angle in degrees, kept within 0 to 350 in steps of 10 by onAnimationUpdate.
     */
    private int rotate;
    private PointF centerPoint;
    private Paint paint;
    private ValueAnimator valueAnimator;
    private Matrix matrix;
    private Bitmap mProgressbar;

    public KeyItemView(Context context) {
        super(context);
        init();
    }

    public KeyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        rotate = 0;
        centerPoint = new PointF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();
        mProgressbar = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.calculator_progressbar);
    }

    private void startAnimator() {
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        // The animated fraction is never read; the animator is only a frame tick, and each frame
        // adds 10 degrees, so at 60 frames per second the spinner turns 600 degrees a second.
        valueAnimator.setDuration(50);
        valueAnimator.addUpdateListener(this);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    public ImageView getImageView() {
        if (mImageView == null) {
            mImageView = new ImageView(getContext());
            mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        return mImageView;
    }

    @Override
    public KeyboardKey getKey() {
        return mKey;
    }

    @Override
    public void hideProgress() {
        isProgess = false;
        if (KeyboardKey.solve == mKey) {
            setText(KeyboardKey.solve.label);
        }

        // isProgess is already false, so the spinner is no longer drawn, but the animator keeps
        // calling invalidate until the delayed cancel runs.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            //500ms后停止动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    valueAnimator.cancel();
                    invalidate();
                }
            }, 500);

        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        rotate += 10;
        // Example: after 35 updates rotate is 350; the 36th makes it 360, which wraps to 0.
        if (rotate >= 360) {
            rotate = 0;
        }
        invalidate();

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The spinner bitmap released at detach is decoded again when the key comes back.
        if (mProgressbar == null || mProgressbar.isRecycled()) {
            mProgressbar = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.calculator_progressbar);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops update callbacks from invalidating a view that is no longer on
        // screen.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        if (mProgressbar != null) {
            // The spinner bitmap is decoded in init and released here; onAttachedToWindow decodes
            // it again.
            mProgressbar.recycle();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isProgess) {
            matrix.reset();
            float cX = getWidth() / 2;
            float cY = getHeight() / 2;
            // The bitmap's center is moved to the origin, rotated there, then moved to the view
            // center; a 40 by 40 bitmap in a 120 by 120 key shifts by -20,-20, turns, then shifts
            // by 60,60, so it spins in place.
            matrix.postTranslate(-mProgressbar.getWidth() / 2, -mProgressbar.getHeight() / 2);
            matrix.postRotate(rotate);
            matrix.postTranslate(cX, cY);
            canvas.drawBitmap(mProgressbar, matrix, paint);
        } else if (mImageView != null) {
            canvas.save();
            // Because no parent draws the icon view, its rotation property is applied here by
            // hand, around this view's center.
            canvas.rotate(mImageView.getRotation(), getWidth() / 2, getHeight() / 2);
            mImageView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mKey == KeyboardKey.solve && isProgess) {
        } else if (mImageView != null) {
            mImageView.layout(left, top, right, bottom);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getSize(heightMeasureSpec) < MeasureSpec.getSize(widthMeasureSpec)) widthMeasureSpec = heightMeasureSpec;
        // Both dimensions get the width spec, after it is swapped for the height spec when that
        // one's size is smaller, so the key always lays out square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        if (mImageView != null) {
            // The icon gets the same square spec, so it matches the key's size.
            mImageView.measure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    @Override
    public void setDrawable(KeyboardKey key, int resId) {

        mKey = key;
        getImageView().setImageResource(resId);
        postInvalidate();
    }

    /**
     * Stores the key alongside the visibility change so getKey reflects the key this view now
     * stands for.
     */
    public void setVisibility(KeyboardKey key, int visibility) {
        mKey = key;
        setVisibility(visibility);
        postInvalidate();
    }

    @Override
    public void showProgess() {
        isProgess = true;
        // For any other key only the flag is set, so the spinner is drawn at its current angle
        // without turning.
        if (KeyboardKey.solve == mKey) {
            setText("");
            // An earlier animator is cancelled before it is replaced, otherwise both would keep
            // adding to rotate and the spinner would turn twice as fast.
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }

            startAnimator();
        }
        invalidate();
    }
}
