package com.mbridge.msdk.out;

/**
 * Stand-in for Mintegral's BannerSize (mbridge SDK).
 */
public class BannerSize {
    public BannerSize(int type, int width, int height) {
    }
}
