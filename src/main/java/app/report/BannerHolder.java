package app.report;

import com.adkit.sdk.base.app.AdSdk;

import entity.AdConfig;

/**
 * A load statistic waiting to be saved; key names the SDK database it goes to.
 */
public class BannerHolder
{
    public AdConfig config;
    public String key;

    public BannerHolder(final AdConfig config) {
        this.config = config;
        // The prefix is read once, at construction.
        this.key = AdSdk.getInstance().getKeyPrefix();
    }
}
