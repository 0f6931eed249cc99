package com.braderia.scientificcalculator;

import android.app.Application;

import app.ads.AppPreferences;

/**
 * Sets going, once per process, what the screens read before first use: the preference store.
 */
public class CalculatorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.INSTANCE.init(this);
    }
}
