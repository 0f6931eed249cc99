/*
 * Picks one house-ad screen from the launching intent's extras, then forwards its own lifecycle
 * calls and back presses to that screen. The screen field stays null when the activity finishes at
 * once, which is why every forward checks it first.
 */
package com.android.library.adfamily;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ads.library.sdk.core.BaseWallActivity;
import ads.library.sdk.core.wall.AppWallActivity;
import app.ads.interstitial.InterstitialActivity;

/**
 * Full-screen host of the house-ad screens: the interstitial ("extra_interstitial_content") and the app wall
 * ("extra_app_wall").
 */
public class AdFamilyActivity extends Activity {
    public BaseWallActivity screen;

    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity, such as the application
            // or a service, needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("extra_interstitial_content")) {
            // The interstitial extra is checked first, so it wins when both extras are present.
            screen = new InterstitialActivity(this);
        } else if (getIntent().hasExtra("extra_app_wall")) {
            screen = new AppWallActivity(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screen != null) {
            screen.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (screen != null) {
            screen.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screen != null) {
            screen.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // A screen can keep the user on it by reporting back as disabled.
        if (screen == null || screen.isBackEnabled()) {
            super.onBackPressed();
        }
    }
}
