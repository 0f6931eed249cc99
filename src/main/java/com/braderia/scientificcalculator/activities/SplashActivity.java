/*
 * Shows a policy consent screen until the agree_policy preference is true; after that, each launch
 * shows loading text, requests an interstitial ad and moves to HomePageActivity when the ad closes
 * or fails to load, or after 6000 ms if no ad has loaded. The ad callbacks, the timer and the
 * agree button all lead to startMainActivity, and the destroyed flag, set by finish() and
 * onDestroy(), turns later calls into no-ops so the home page opens once. adShowed, set when an ad
 * loads, keeps the timer from leaving while the ad is on screen.
 */
package com.braderia.scientificcalculator.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.braderia.scientificcalculator.R;

import ads.core.AdListener2;
import ads.interstitial.AdAdapterManager;
import app.ads.RemoteConfigManager;
import app.ads.AppPreferences;
import f.a.b.b.g.AdHelper;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    private View mLoadingText;
    private View mAgreeButton;
    private TextView mPolicyView;
    private AdAdapterManager mInterstitialAdMatrix;
    /**
     * Read by startMainActivity and onAdLoaded so nothing navigates or shows an ad once the
     * activity is finishing.
     */
    private boolean destroyed = false;

    private boolean adShowed = false;

    public void createInterstitialAd(Context context) {
        mInterstitialAdMatrix = new AdAdapterManager(context);
        // The ad unit list comes from the remote config key and is assigned, together with the
        // listener, before reset() is called on the holder.
        mInterstitialAdMatrix.adUnits = AdHelper.parseAdUnits(RemoteConfigManager.getString("cal_math_calculator_interstitial_ad_unit"));
        mInterstitialAdMatrix.adListener = new AdListener2() {
            @Override
            public void onAdClosed() {
                startMainActivity();
            }

            @Override
            public void onAdFailedToLoad() {
                startMainActivity();
            }

            @Override
            public void onAdLoaded() {
                // If the timer already moved on, finish() has set destroyed and the late ad is
                // dropped instead of shown.
                if (!destroyed) {
                    adShowed = true;
                    mInterstitialAdMatrix.showInterstitial(SplashActivity.this);
                }
            }
        };
        mInterstitialAdMatrix.adapterHolder.reset();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree:
                // Saved so the next launch skips consent and takes the ad path; this launch goes
                // straight home with no ad.
                AppPreferences.instance.preferences.edit().putBoolean("agree_policy", true).apply();
                startMainActivity();
                break;
            case R.id.policy:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy-policy.example/"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        findView();
        if (!AppPreferences.instance.preferences.getBoolean("agree_policy", false)) {
            mPolicyView.setText(Html.fromHtml(getString(R.string.policy)));
            mPolicyView.setVisibility(View.VISIBLE);
            mAgreeButton.setVisibility(View.VISIBLE);
            mAgreeButton.setOnClickListener(this);
            mPolicyView.setOnClickListener(this);
        } else {
            mLoadingText.setVisibility(View.VISIBLE);
            createInterstitialAd(this);
            // Go on to the home page if no ad has been shown in time
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!adShowed) {
                        startMainActivity();
                    }
                }
            }, 6000);
        }
    }

    private void findView() {
        mLoadingText = findViewById(R.id.loading_text);
        mAgreeButton = findViewById(R.id.agree);
        mPolicyView = findViewById(R.id.policy);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    private void startMainActivity() {
        if (!destroyed) {
            startActivity(new Intent(this, HomePageActivity.class));
            finish();
        }
    }

    @Override
    public void finish() {
        // Set before super.finish() so a callback arriving afterwards cannot start the home page a
        // second time.
        destroyed = true;
        super.finish();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
