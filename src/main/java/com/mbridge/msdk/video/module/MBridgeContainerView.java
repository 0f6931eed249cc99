package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The SDK's video container view (holds the player and the pages around it).
 */
public class MBridgeContainerView extends FrameLayout {
    public MBridgeContainerView(Context context) {
        // There is no (Context, AttributeSet) constructor, so this view cannot be inflated from
        // XML.
        super(context);
    }
}
