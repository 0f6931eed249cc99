/*
 * Inflates the layout of a NativeLayoutStyle and wraps it in a NativeAdHolder, using the same view
 * ids that NativeAdContainer.setNativeContentView looks up. Before wrapping, it makes the primary
 * view visible and, if backgroundRes is set, applies it to the call-to-action button.
 * backgroundRes must be set before createNativeContentView is called to take effect.
 */
package ads.lib.matrix.ui.nativead.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;

import ads.nativead.NativeAdHolder;

public class NativeAdViewFactory {
    public final Context context;
    public final NativeLayoutStyle layoutStyle;

    // Style
    public int backgroundRes;

    public NativeAdViewFactory(Context context, NativeLayoutStyle layoutStyle) {
        this.context = context;
        this.layoutStyle = layoutStyle;
    }

    public NativeAdHolder createNativeContentView() {
        // Inflated without a parent, so the root's layout_ attributes are not applied; the view
        // that adds it decides its size.
        View nativeContentView = LayoutInflater.from(context).inflate(layoutStyle.layoutRes, null);

        View nativePrimaryView = nativeContentView.findViewById(R.id.nativePrimaryView);
        if (nativePrimaryView != null) {
            // The cast requires this view's params to be RelativeLayout params; any other type
            // throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nativePrimaryView.getLayoutParams();
            nativePrimaryView.setVisibility(View.VISIBLE);
            nativePrimaryView.setLayoutParams(layoutParams);
        }

        TextView nativeSecondView = nativeContentView.findViewById(R.id.nativeSecondView);
        if (nativeSecondView != null) {
            // The same RelativeLayout cast rule applies to the title and body views.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nativeSecondView.getLayoutParams();
            nativeSecondView.setLayoutParams(layoutParams);
        }

        TextView nativeBodyView = nativeContentView.findViewById(R.id.native_body_text);
        if (nativeBodyView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nativeBodyView.getLayoutParams();
            nativeBodyView.setLayoutParams(layoutParams);
        }

        View nativeIconView = nativeContentView.findViewById(R.id.nativeIconView);
        if (nativeIconView != null) {
            // No cast here, so the icon may sit in any kind of parent.
            ViewGroup.LayoutParams layoutParams = nativeIconView.getLayoutParams();
            nativeIconView.setLayoutParams(layoutParams);
        }

        Button nativeCallToActionView = nativeContentView.findViewById(R.id.nativeCallToButton);
        if (nativeCallToActionView != null) {
            // Resource ids are positive, so the unset value 0 is skipped.
            if (backgroundRes > 0) {
                nativeCallToActionView.setBackgroundResource(backgroundRes);
            }
        }

        NativeAdHolder nativeAdHolder = new NativeAdHolder(nativeContentView, null);
        // Each id is assumed bound to its field's view type; an absent id gives null, not
        // an error.
        nativeAdHolder.mediaView = nativeContentView.findViewById(R.id.nativePrimaryView);
        nativeAdHolder.titleView = nativeContentView.findViewById(R.id.nativeSecondView);
        nativeAdHolder.bodyView = nativeContentView.findViewById(R.id.native_body_text);
        nativeAdHolder.ctaButton = nativeContentView.findViewById(R.id.nativeCallToButton);
        nativeAdHolder.secondaryMediaView = nativeContentView.findViewById(R.id.nativeIconView);
        nativeAdHolder.sponsoredView = nativeContentView.findViewById(R.id.bannerNativeSponsoredView);
        return nativeAdHolder;
    }
}
