package com.android.library.fcm;

import android.content.Context;
import android.provider.Settings;

import app.ads.AppPreferences;

/**
 * The push user record: the device's Android ID and its messaging token.
 */
public class FCMUser {
    public String androidID;
    public String token;
    public boolean agreePolicy;

    public FCMUser(Context context, String token) {
        // May be null, which makes the user inactive.
        this.androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.token = token;
        // Consent is read once, at construction; a later change needs a new FCMUser.
        this.agreePolicy = AppPreferences.INSTANCE.prefs.getBoolean("agree_policy", false);
    }

    /** A user who has agreed to the privacy policy, with a device ID and a token. */
    public boolean isActiveUser() {
        return agreePolicy && androidID != null && token != null;
    }
}
