/*
 * Read-only five-star rating bar in the platform's small style.
 */
package com.android.library.adfamily.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five small stars showing an app's rating.
 */
public class StarProgressView extends RatingBar {

    public StarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setIsIndicator(true);
    }

    public void setProgress(double rate) {
        // The double is narrowed to float, so 4.5 shows four and a half stars.
        setRating((float) rate);
    }
}
