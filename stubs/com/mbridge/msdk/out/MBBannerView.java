package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Mintegral's MBBannerView (mbridge SDK). Serves no ad unless a test calls
 * setFill(true); the result reaches the BannerAdListener on the main looper.
 */
public class MBBannerView extends FrameLayout {
    private static boolean fill;
    private BannerAdListener listener;
    private String unitId;

    public static void setFill(boolean fill) {
        MBBannerView.fill = fill;
    }

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean served = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (served) listener.onLoadSuccessed(new MBridgeIds(unitId));
                else listener.onLoadFailed(new MBridgeIds(unitId), "no fill");
            }
        });
    }

    public void release() {
        listener = null;
    }
}
