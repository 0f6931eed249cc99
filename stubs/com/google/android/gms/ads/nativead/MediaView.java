package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' native MediaView (play-services-ads).
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
