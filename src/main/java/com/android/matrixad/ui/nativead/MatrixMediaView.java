/*
 * Holds one child that fills it: either a supplied view or an image loaded from a URL.
 */
package com.android.matrixad.ui.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.promo.core.util.AdImageLoader;

/**
 * Slot for a native ad's image or a network's own media view.
 */
public class MatrixMediaView extends FrameLayout {

    public MatrixMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(View mediaView) {
        // Clearing first keeps a single media child and replaces any earlier one.
        removeAllViews();
        addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMediaUrl(String url) {
        ImageView imageView = new ImageView(getContext());
        // FIT_CENTER keeps the image's aspect ratio inside the slot.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setMediaView(imageView);
        // The image view is added before loading, so the loader fills a view that is already in
        // place.
        AdImageLoader.getInstance().load(imageView, url);
    }
}
