package app.api;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import ads.banner.task.BannerListenerImpl;
import ads.core2.AdSize2;
import ads.core2.DelayedDismissTask;
import app.banner2.BannerController;
import host.events.BannerEventListener;

/**
 * The ad network's banner view: the container its controller renders a campaign into.
 */
public class BannerAdView extends RelativeLayout {
    public BannerController bannerController;
    /** The host's listener of this banner's events. */
    public BannerEventListener eventListener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void init(AdSize2 size, String placementId, String unitId) {
        // init must run before the setters and load, since they all write to the controller it
        // creates here.
        bannerController = new BannerController(this, size, placementId, unitId);
        bannerController.listener = new BannerListenerImpl(this);
    }

    /** A display mode other than 0 keeps this choice over the unit's setting. */
    public void setAllowShowCloseBtn(boolean allow) {
        // Mode 1 makes the controller keep the value below instead of the unit's own setting.
        bannerController.displayMode = 1;
        // The close-button choice is stored in isVideoEnabled.
        bannerController.isVideoEnabled = allow;
    }

    /** Seconds between two campaigns while the banner is shown. */
    public void setRefreshTime(int seconds) {
        // Both fields get the same value, given here in seconds.
        bannerController.configuredInterval = seconds;
        bannerController.refreshInterval = seconds;
    }

    public void setBannerAdListener(BannerEventListener listener) {
        eventListener = listener;
    }

    public void load() {
        bannerController.requestAd();
    }

    /** Ends the banner: no more requests or refreshes. */
    public void release() {
        // The flag is set before stopping, so anything reacting to the stop already sees the
        // banner as ended.
        bannerController.isDestroyed = true;
        bannerController.stopLoading();
    }

    /** Once on screen, the banner turns interaction on. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so it runs on the UI thread after this attach call returns.
        post(new DelayedDismissTask(this));
    }

    /** The controller shows a campaign only while this view can be seen. */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility can change before init has created the controller.
        if (bannerController != null) {
            // isShown is false when any ancestor is hidden or the view is detached, not only when
            // this view is.
            bannerController.setVisible(isShown());
        }
    }
}
