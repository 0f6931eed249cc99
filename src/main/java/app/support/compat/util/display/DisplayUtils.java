/*
 * Converts dp to rounded pixels: 10dp at density 1.5 gives 15.
 */
package app.support.compat.util.display;

import android.content.Context;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
