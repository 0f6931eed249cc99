/*
 * Draws a horizontal colour bar with a round thumb. The seed colours default to black and white or
 * come from an array resource. The position is clamped to 0..maxPosition, and each set redraws the
 * bar and reports the position, a fixed alpha of 255 and the colour. getColor and onDraw spread
 * the seeds over the same span, so the thumb's fill matches the bar beneath it.
 */
package com.braderia.scientificcalculator.ui.seekbarcolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ArrayRes;

/**
 * A bar painted with a gradient of colour seeds and a thumb at a position from 0 to the maximum
 * position; the colour under the thumb is reported to the listener whenever the position changes.
 */
public class ColorSeekBar extends View {
    /**
     * getColor reads seeds i and i+1, so the array needs at least two colours.
     */
    private int[] colorSeeds = {Color.BLACK, Color.WHITE};
    /**
     * Divides the position in getColor and onDraw, so it must be positive.
     */
    private int maxPosition = 100;
    private int colorBarPosition;
    private OnColorChangeListener onColorChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSeeds(@ArrayRes int resId) {
        TypedArray seeds = getResources().obtainTypedArray(resId);
        colorSeeds = new int[seeds.length()];
        for (int i = 0; i < colorSeeds.length; i++) {
            // An entry left undefined in the array reads as black.
            colorSeeds[i] = seeds.getColor(i, Color.BLACK);
        }
        seeds.recycle();
        invalidate();
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public int getColorBarPosition() {
        return colorBarPosition;
    }

    public void setColorBarPosition(int position) {
        // The value is clamped: with max 100, -5 becomes 0 and 150 becomes 100. The listener fires
        // even when the value has not changed.
        colorBarPosition = Math.max(0, Math.min(position, maxPosition));
        invalidate();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChanged(colorBarPosition, 255, getColor());
        }
    }

    /**
     * The seed colours are spread evenly over 0..maxPosition; the colour at the thumb is blended
     * from the two seeds around it.
     */
    public int getColor() {
        // Example with three seeds (red, green, blue) and max 100: position 75 gives at = 1.5, i =
        // 1, f = 0.5, halfway between green and blue. Position 100 gives at = 2, which is capped
        // to i = 1 with f = 1, exactly the last seed.
        float at = (float) colorBarPosition / maxPosition * (colorSeeds.length - 1);
        int i = Math.min((int) at, colorSeeds.length - 2);
        float f = at - i;
        int from = colorSeeds[i];
        int to = colorSeeds[i + 1];
        // Each channel is blended linearly; Color.rgb gives an opaque colour.
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar ends are inset by the radius so the thumb circle fits at either end.
        float radius = getHeight() / 2f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        // With null positions the seeds are spaced evenly, matching getColor; CLAMP extends the
        // end colours past the ends.
        paint.setShader(new LinearGradient(left, 0, right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
        // The bar fills the middle half of the height: for a height of 40, the radius is 20 and
        // the bar spans y 10 to 30.
        canvas.drawRect(left, radius / 2, right, radius * 1.5f, paint);
        paint.setShader(null);
        paint.setColor(getColor());
        // Example: with left 20, right 220 and position 50 of 100, the thumb centre is at x 120.
        canvas.drawCircle(left + (right - left) * colorBarPosition / maxPosition, radius, radius, paint);
    }

    public interface OnColorChangeListener {
        void onColorChanged(int colorBarPosition, int alphaBarPosition, int color);
    }
}
