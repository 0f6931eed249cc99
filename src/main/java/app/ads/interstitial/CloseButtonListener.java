/*
 * Handles the close button by turning off the exit transition and calling closeAd, which finishes
 * the screen and posts CLOSED.
 */
package app.ads.interstitial;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {

  public final InterstitialActivity activity;

  public CloseButtonListener(final InterstitialActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.activity.overridePendingTransition(0, 0);
    activity.closeAd();
  }
}
