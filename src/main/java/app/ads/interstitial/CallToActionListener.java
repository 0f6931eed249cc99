/*
 * Handles a tap on the call-to-action button: flags the screen as clicked, posts CLICKED on the
 * bus and opens the ad's link from the host activity.
 */
package app.ads.interstitial;

import android.view.View;

import app.ads.promo.core.util.AdEventBus;

public class CallToActionListener implements View.OnClickListener {

  public final InterstitialActivity activity;

  public CallToActionListener(final InterstitialActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.clicked = true;
    AdEventBus.getInstance().post("com.android.library.adfamily.INTERSTITIAL_AD_CLICKED");
    activity.ad.openAdUrl(activity.activity);
  }
}
