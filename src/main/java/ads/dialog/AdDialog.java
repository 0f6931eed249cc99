/*
 * Shows one house ad in a dialog that refuses to appear until an ad has been loaded into its
 * views. loadAd requests house ads, fills the icon, logo, title, body and button from the first
 * result, and then marks the dialog loaded. While dismissible is true, every dismissal clears that
 * mark and requests a fresh ad. Dismissal can come from the cancel button, an outside touch or the
 * call-to-action. Call loadAd once before the first show.
 */
package ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.loader.Ad;
import app.ads.loader.AdsLoadCallback;

import com.android.matrixad.ui.CircleImageView;
import f.a.b.b.g.AdHelper;
import com.braderia.scientificcalculator.R;

import java.util.ArrayList;


public class AdDialog extends Dialog implements DialogInterface.OnDismissListener {
    public final Context context;
    public final ImageView iconView;
    public final CircleImageView avatarView;
    public final TextView titleView;
    public final TextView bodyView;
    public final TextView ctaView;
    /**
     * When false, dismissing triggers no reload and adLoaded stays true, so the same ad can be
     * shown again.
     */
    public boolean dismissible = true;
    public boolean adLoaded = false;

    public AdDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Custom);
        this.context = context;
        setContentView(R.layout.dialog_ad_matrix);
        // Outside touches dismiss the dialog, which leads into the reload path in onDismiss.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if(window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        iconView = findViewById(R.id.freeimage);
        avatarView = findViewById(R.id.logo);
        titleView = findViewById(R.id.title);
        bodyView = findViewById(R.id.description);
        ctaView = findViewById(R.id.btn);

        findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(this);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        if(dismissible) {
            // Cleared before the request, so show is a no-op until the callback fills the views.
            adLoaded = false;
            loadAd();
        }
    }

    public void loadAd() {

        AdsLoadCallback callback = new AdsLoadCallback() {
            @Override public void onAdsLoaded(ArrayList<Ad> responseObj) {
                // A null or empty result leaves adLoaded false, and show keeps doing nothing.
                if(responseObj != null && responseObj.size() > 0) {
                    final Ad ad = responseObj.get(0);
                    ad.loadBanner(iconView);
                    ad.loadIcon(avatarView);

                    titleView.setText(ad.headline);
                    bodyView.setText(ad.body);
                    ctaView.setText(ad.callToAction);
                    // The click listener is set again on every load, so the button always opens
                    // the latest ad.
                    ctaView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ad.openAdUrl(context);
                            // Dismissing here also starts loading the next ad.
                            dismiss();
                        }
                    });

                    adLoaded = true;
                }
            }
        };

        AdHelper.loadHouseAds(callback);


    }

    /**
     * Without a loaded ad, show returns silently and the caller gets no signal.
     */
    @Override public void show() {
        if(adLoaded) {
            super.show();
        }
    }


}
