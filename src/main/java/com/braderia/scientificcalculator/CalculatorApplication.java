package com.braderia.scientificcalculator;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import ads.core.AdsManager;
import app.ads.AppPreferences;
import app.ads.NativeAdManager;
import app.ads.RemoteConfigManager;

/**
 * Sets going, once per process, what the screens read before first use: the preference store, the
 * ad networks, the remote config and the native ad that the exit dialog shows.
 */
public class CalculatorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // First, because the next steps read the preference store.
        AppPreferences.INSTANCE.init(this);
        AdsManager.init(this);
        // Keys missing from the store pass empty strings.
        AdsManager.initMbridge(AppPreferences.INSTANCE.prefs.getString("mbridge_appid", ""),
                AppPreferences.INSTANCE.prefs.getString("mbridge_appkey", ""));
        FirebaseApp.initializeApp(this);
        RemoteConfigManager.init();
        NativeAdManager.init(this);
    }
}
