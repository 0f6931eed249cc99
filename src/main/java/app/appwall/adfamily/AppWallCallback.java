package app.appwall.adfamily;

import ads.library.sdk.core.AdInteractionListener;

/**
 * Maps SDK wall callbacks onto the shared listener, each guarded because destroy nulls the
 * listener.
 */
public class AppWallCallback extends AdInteractionListener {

    public final AdFamilyAppWall appWall;

    public AppWallCallback(AdFamilyAppWall appWall) {
        this.appWall = appWall;
    }

    @Override
    public void onLoaded() {
        if (appWall.listener != null) appWall.listener.onAdLoaded();
    }

    @Override
    public void onFailed() {
        if (appWall.listener != null) appWall.listener.onAdFailedToLoad();
    }

    @Override
    public void onOpened() {
        if (appWall.listener != null) appWall.listener.onAdOpened();
    }

    @Override
    public void onClosed() {
        if (appWall.listener != null) appWall.listener.onAdClosed();
    }

    @Override
    public void onClicked() {
        if (appWall.listener != null) appWall.listener.onAdClicked();
    }

    @Override
    public void onShown() {
        if (appWall.listener != null) appWall.listener.onAdShown();
    }

    @Override
    public void onCompleted() {
        // Completion is treated as the impression.
        if (appWall.listener != null) appWall.listener.onAdImpression();
    }

}
