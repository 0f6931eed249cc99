/*
 * Holds a banner unit's ids, its listener and the callback for its requests. init sets only the
 * two ids, and isCache starts as true. LoadCallback is an inner class, so each instance keeps a
 * reference to the loader that made it, together with its own copy of a listener, the two ids and
 * an extra object.
 */
package com.adkit.sdk.banner.loader;

import ads.banner.callback.BannerCallback;
import ads.listener.BannerAdListener;

/**
 * A banner unit's loader: its ids, listener and request callback.
 */
public class BannerLoader {
    public String unitId;
    public String placementId;
    public boolean isCache = true;
    public BannerAdListener bannerListener;
    public LoadCallback loadCallback;

    public void init(String unitId, String placementId) {
        this.unitId = unitId;
        this.placementId = placementId;
    }

    /** The callback of this loader's requests. */
    public class LoadCallback implements BannerCallback {
        public final BannerAdListener listener;
        public final String unitId;
        public final String placementId;
        public final Object extra;

        public LoadCallback(BannerAdListener listener, String unitId, String placementId, Object extra) {
            this.listener = listener;
            this.unitId = unitId;
            this.placementId = placementId;
            this.extra = extra;
        }
    }
}
