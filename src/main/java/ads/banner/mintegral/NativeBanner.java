/*
 * Builds a banner from the app's own native layout, filled with house ads instead of an SDK view.
 * load inflates the layout, sizes it from adSize and calls AdHelper.loadHouseAds with a
 * NativeAdCallback that binds the result. After the first successful bind, refreshTask reruns that
 * request every 45 seconds while the banner is on screen. destroy stops the cycle by removing the
 * task and clearing view.
 */
package ads.banner.mintegral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.banner.BannerAd;
import com.braderia.scientificcalculator.R;
import ads.core.network.AdNetwork;
import f.a.b.b.g.AdHelper;

public class NativeBanner extends BannerAd {

    public NativeBanner(Context context) {
        super(context);
    }

    public View view;
    public ImageView iconView;
    public TextView titleText;
    public TextView bodyText;
    public Button actionButton;

    /**
     * Reschedules itself whenever view exists, even when nothing was requested because the banner
     * was hidden, so the cycle only ends once destroy sets view to null.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (view != null && view.isShown() && view.getVisibility() == View.VISIBLE && view != null) {
                AdHelper.loadHouseAds(new NativeAdCallback(NativeBanner.this));
            }
            if (view != null) {
                view.removeCallbacks(refreshTask);
                view.postDelayed(refreshTask, 45000L);
            }
        }
    };

    @Override
    public void load() {
        AdNetwork network = adUnit.network;
        view = LayoutInflater.from(context).inflate(R.layout.layout_banner_native, null);
        iconView = view.findViewById(R.id.imageView_icon);
        titleText = view.findViewById(R.id.textView_title);
        bodyText = view.findViewById(R.id.textView_body);
        actionButton = view.findViewById(R.id.button_action);

        // The icon is square with sides equal to the banner height, so a banner 150 pixels high
        // gets a 150 by 150 icon.
        ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
        iconParams.width = adSize.getHeightPixels();
        iconParams.height = adSize.getHeightPixels();
        iconView.setLayoutParams(iconParams);

        View rootView = view.findViewById(R.id.nativeRoot);
        ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        rootParams.width = adSize.getWidthPixels();
        rootParams.height = adSize.getHeightPixels();
        rootView.setLayoutParams(rootParams);

        if (view != null) AdHelper.loadHouseAds(new NativeAdCallback(this));
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void destroy() {
        if (view != null) view.removeCallbacks(refreshTask);
        view = null;
        listener = null;
    }
}
