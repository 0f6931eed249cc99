package com.android.matrixad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a native ad's call-to-action button.
 */
public class ShimmerLayout extends FrameLayout {

    /**
     * Behaves as a plain FrameLayout; it adds no drawing of its own.
     */
    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
