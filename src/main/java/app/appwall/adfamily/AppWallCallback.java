/*
 * Forwards app-wall SDK events to the wall's AdListener2, reading the listener at each event so
 * that destroy, which nulls it, silences every callback. Most names map directly; onAdFailed
 * becomes onAdFailedToLoad and onCompleted becomes onAdImpression.
 */
package app.appwall.adfamily;

import ads.library.sdk.core.AdInteractionListener;

public class AppWallCallback extends AdInteractionListener {

    public final AdFamilyAppWall appWall;

    public AppWallCallback(AdFamilyAppWall appWall) {
        this.appWall = appWall;
    }

    @Override
    public void onAdLoaded() {
        if (appWall.listener != null) appWall.listener.onAdLoaded();
    }

    @Override
    public void onAdFailed() {
        if (appWall.listener != null) appWall.listener.onAdFailedToLoad();
    }

    @Override
    public void onAdOpened() {
        if (appWall.listener != null) appWall.listener.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        if (appWall.listener != null) appWall.listener.onAdClosed();
    }

    @Override
    public void onAdClicked() {
        if (appWall.listener != null) appWall.listener.onAdClicked();
    }

    @Override
    public void onAdShown() {
        if (appWall.listener != null) appWall.listener.onAdShown();
    }

    @Override
    public void onCompleted() {
        if (appWall.listener != null) appWall.listener.onAdImpression();
    }

}
