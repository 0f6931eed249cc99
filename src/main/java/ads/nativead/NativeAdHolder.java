/*
 * Groups the root view of a native ad layout with slots for its sponsored label, media, title,
 * body, action button and a second media view. The constructor sets only the root view, so every
 * other slot starts null until the caller assigns it.
 */
package ads.nativead;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.matrixad.ui.nativead.MatrixMediaView;
import com.android.matrixad.ui.nativead.MatrixSponsoredView;

public final class NativeAdHolder {

    public final View rootView;

    public MatrixSponsoredView sponsoredView;
    public MatrixMediaView mediaView;
    public TextView titleView;
    public TextView bodyView;
    public Button ctaButton;
    public MatrixMediaView secondaryMediaView;

    public NativeAdHolder(View rootView, Builder builder) {
        this.rootView = rootView;
    }

    public static class Builder {
    }

}
