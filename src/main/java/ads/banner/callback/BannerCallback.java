package ads.banner.callback;

/**
 * The callback a banner request is made with; its load tasks answer to it.
 */
public interface BannerCallback {
}
