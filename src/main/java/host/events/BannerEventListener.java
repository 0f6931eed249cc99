package host.events;

/**
 * What the host hears of its banner.
 */
public interface BannerEventListener {
    void onLoadFailed();

    void onLoadSuccessed();

    void onLogImpression();

    void onClick();

    void onCloseBanner();
}
