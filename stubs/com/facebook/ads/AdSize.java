package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdSize (audience-network-sdk).
 */
public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90, RECTANGLE_HEIGHT_250
}
