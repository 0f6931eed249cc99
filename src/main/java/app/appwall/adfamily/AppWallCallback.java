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
        // A load is reported as onClick, not as a load event; listeners relying on onClick see
        // both loads and real clicks.
        if (appWall.listener != null) appWall.listener.onClick();
    }

    @Override
    public void onOpened() {
        if (appWall.listener != null) appWall.listener.onOpen();
    }

    @Override
    public void onClosed() {
        if (appWall.listener != null) appWall.listener.onHide();
    }

    @Override
    public void onClicked() {
        // A click in the wall is reported as onAction.
        if (appWall.listener != null) appWall.listener.onAction();
    }

    @Override
    public void onShown() {
        if (appWall.listener != null) appWall.listener.onShow();
    }

    @Override
    public void onCompleted() {
        // Completion is treated as the impression.
        if (appWall.listener != null) appWall.listener.onImpression();
    }

}
