// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): SDK start-up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the real call starts the SDK.
     */
    public static void initialize(Context context) {
    }
}
