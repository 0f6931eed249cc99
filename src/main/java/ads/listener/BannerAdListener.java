package ads.listener;

/**
 * Events of a banner controller.
 */
public interface BannerAdListener {
    void onFailed(String message);

    void onPrepared();

    void onStarted();

    void onLoaded();

    void onClicked();

    /**
     * BannerListenerImpl reports this to the host as the banner closing.
     */
    void onRequestNext();
}
