package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' NativeAd (play-services-ads): a served ad with fixed texts and
 * no images.
 */
public class NativeAd {
    public String getHeadline() {
        return "AdMob native";
    }

    public String getBody() {
        return "AdMob native body";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
