/*
 * Shows the exit dialog's ad container when an ad loads and hides it when loading fails, so no
 * space is reserved for an absent ad.
 */
package ads.dialog;

import android.view.View;

import ads.core.AdListener2;

public class ExitListenerBridge extends AdListener2 {
    public final ExitDialog dialog;

    public ExitListenerBridge(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onAdFailedToLoad() {
        dialog.adContainer.setVisibility(View.GONE);
    }

    @Override public void onAdLoaded() {
        dialog.adContainer.setVisibility(View.VISIBLE);
    }
}
