package ads.banner.state;

/**
 * State of a banner's display.
 */
public class BannerState {
}
