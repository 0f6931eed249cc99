// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): MobileAds start-up.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back synchronously, unlike the real asynchronous initialization.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
