/*
 * Drives the full-screen interstitial inside a host activity: init reads the Ad passed in the
 * intent, fills and animates the views, and wires the call-to-action and close buttons. Lifecycle
 * and button steps post OPENED, CLICKED, LEFT_APPLICATION and CLOSED on AdEventBus, and
 * InterstitialAd2 relays them to its listener. The clicked flag, set by CallToActionListener,
 * makes onDestroy close the ad after the user has followed the link.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.loader.Ad;

import ads.library.sdk.core.BaseWallActivity;
import app.ads.promo.core.util.AdEventBus;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.util.Locale;

public class InterstitialActivity extends BaseWallActivity {

  public Ad ad;
  public boolean clicked;

  public InterstitialActivity(Activity activity) {
    super(activity);
  }

  /**
   * Posts CLOSED before returning true, so the holder hears of a back-press dismissal as well as a
   * close-button one.
   */
  @Override public boolean isBackEnabled() {
    AdEventBus.getInstance().post("com.android.library.adfamily.INTERSTITIAL_AD_CLOSED");
    return true;
  }

  public void closeAd() {
    activity.finish();
    AdEventBus.getInstance().post("com.android.library.adfamily.INTERSTITIAL_AD_CLOSED");
  }

  @Override public void init() {
    // Zero enter and exit animations suppress the window transition, so only the view animations
    // below are seen.
    activity.overridePendingTransition(0, 0);
    // Window features must be requested before any content is set, so this has to come before
    // setContentViewByName.
    activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    activity.getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentViewByName("ad_family_interstitial_activity");

    final Intent intent = activity.getIntent();
    // The Ad is rebuilt from the Parcel written by Ad.writeToParcel; a missing extra gives null
    // and the screen closes at once.
    ad = intent.getParcelableExtra("extra_interstitial_content");

    if (ad != null) {
      AdEventBus.getInstance().post("com.android.library.adfamily.INTERSTITIAL_AD_OPENED");
      // Reset for each showing so that onDestroy closes the ad only after a click during this
      // showing.
      clicked = false;

      final ImageView adIcon = (ImageView) findViewByName("ad_family_interstitial_icon");
      final TextView headLine = (TextView) findViewByName("ad_family_interstitial_headline");
      final TextView bodyText = (TextView) findViewByName("ad_family_interstitial_body");
      final ImageView banner = (ImageView) findViewByName("ad_family_interstitial_main_image_view");
      final View rateAndDownload = findViewByName("ad_family_interstitial_rate_and_download_layout");
      final TextView rate = (TextView) findViewByName("ad_family_interstitial_rate");
      final TextView rateCount = (TextView) findViewByName("ad_family_interstitial_rate_count");
      final TextView downloadCount = (TextView) findViewByName("ad_family_interstitial_download_count");
      final Button callToAction = (Button) findViewByName("ad_family_interstitial_call_to_action");

      ad.loadIcon(adIcon);
      ad.loadBanner(banner);

      // Locale.ENGLISH keeps a dot as the separator: rate 4.56 shows "4.6", and downloadCount 5000
      // shows "5000 +".
      rate.setText(String.format(Locale.ENGLISH, "%.1f", ad.rate));
      rateCount.setText(String.valueOf(ad.rateCount));
      downloadCount.setText(String.format(Locale.ENGLISH, "%d +", ad.downloadCount));

      headLine.setText(ad.headline);
      bodyText.setText(ad.body);
      callToAction.setText(ad.callToAction);

      callToAction.setOnClickListener(new CallToActionListener(this));
      findViewByName("ad_family_close_button").setOnClickListener(new CloseButtonListener(this));

      final View[] animViews = new View[] { banner, adIcon, headLine, rateAndDownload, bodyText, callToAction };

      final int animDuration = 1500;
      for (int i = 0; i < animViews.length; i++) {
        View view = animViews[i];
        // Made visible before animating, since an animation on a hidden view is not drawn.
        view.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(this.activity, null);
        // Each view starts one parent height below its place and slides up to it while fading in
        // from transparent.
        Animation translate =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
        translate.setDuration(animDuration);
        Animation alpha = new AlphaAnimation(0.0F, 1.0F);
        alpha.setDuration(animDuration);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        // Control points (0,1) and (0,1) make the curve cover most of the distance early and
        // settle slowly over the rest of the 1500 ms.
        animationSet.setInterpolator(PathInterpolatorCompat.create(0.0F, 1.0F, 0.0F, 1.0F));
        animationSet.setFillAfter(true);
        // Staggers starts by 60 ms in array order: banner at 0, icon 60, headline 120, rating row
        // 180, body 240, button 300, so the last view finishes at 1800 ms.
        animationSet.setStartOffset(i * 60);
        view.startAnimation(animationSet);
      }
    } else {
      // With no ad there is nothing to show, so the screen finishes and still posts CLOSED,
      // letting the holder detach and reload.
      closeAd();
    }
  }

  @Override public void onResume() {

  }

  @Override public void onPause() {
    // Posted on every pause, including a pause caused by the call-to-action opening another app.
    AdEventBus.getInstance().post("com.android.library.adfamily.INTERSTITIAL_AD_LEFT_APPLICATION");
  }

  @Override public void onDestroy() {
    if (clicked) {
      closeAd();
    }
  }
}
