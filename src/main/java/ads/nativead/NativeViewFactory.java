/*
 * Builds the view to display for a native ad from a filled holder.
 */
package ads.nativead;

import android.view.View;

public interface NativeViewFactory {
    View createView(NativeAdHolder holder);
}
