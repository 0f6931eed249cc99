package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.ImageView;

import ads.core2.AdInfo;

/**
 * Stand-in for Mintegral's MBAdChoice icon (mbridge SDK); its campaign is the project's AdInfo.
 */
public class MBAdChoice extends ImageView {
    public MBAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(AdInfo campaign) {
    }
}
