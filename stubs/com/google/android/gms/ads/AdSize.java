package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (play-services-ads): a size in dp.
 */
public final class AdSize {
    /**
     * Width and height are dropped here, unlike the real class.
     */
    public AdSize(int width, int height) {
    }
}
