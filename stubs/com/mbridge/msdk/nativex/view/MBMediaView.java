package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import ads.core2.AdInfo;

/**
 * Stand-in for Mintegral's native MBMediaView (mbridge SDK); its campaign is the project's AdInfo.
 */
public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(AdInfo campaign) {
    }
}
