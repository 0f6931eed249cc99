package vendor.ads.core.common.entity;

/**
 * One offer to preload: its placement name and the address its offers are requested from.
 */
public class PreloadItem {
    /**
     * Plain fields with no checks, so either one may be null.
     */
    public String name;
    public String url;
}
