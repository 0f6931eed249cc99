package app.base.util;

import android.view.View;

/**
 * Whether a view can be seen.
 */
public final class ViewStateUtils {
    public static boolean isHidden(View view) {
        // Null counts as hidden; isShown is false if the view or any ancestor isn't visible, or
        // it's detached.
        return view == null || !view.isShown();
    }
}
