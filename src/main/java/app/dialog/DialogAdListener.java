/*
 * Shows the dialog's ad container when an ad loads and hides it when loading fails, then forwards
 * each of these two events to the dialog's own listener if one is set.
 */
package app.dialog;

import android.view.View;

import ads.core.AdListener2;

public class DialogAdListener extends AdListener2 {

    public final AdDialog dialog;

    public DialogAdListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad() {
        dialog.adContainer.setVisibility(View.GONE);
        if (dialog.listener != null) dialog.listener.onAdFailedToLoad();
    }

    @Override
    public void onAdLoaded() {
        dialog.adContainer.setVisibility(View.VISIBLE);
        if (dialog.listener != null) dialog.listener.onAdLoaded();
    }

}
