// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): Ad.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
