package com.mbridge.msdk.out;

import android.content.Context;

/**
 * Stand-in for Mintegral's MBRewardVideoHandler (mbridge SDK). Serves no ad unless a test calls
 * setFill(true); then the ad is ready once loaded.
 */
public class MBRewardVideoHandler {
    private static boolean fill;
    private boolean ready;

    public static void setFill(boolean fill) {
        MBRewardVideoHandler.fill = fill;
    }

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
    }

    /**
     * Ready at once, with no listener callbacks.
     */
    public void load() {
        ready = fill;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
    }
}
