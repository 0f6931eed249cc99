package h.g.a.common.util;

import java.io.File;

/**
 * The SDK's timing values, and file helpers of its cache.
 */
public final class AdTimer {
    /** Milliseconds between two loads of a placement. */
    public static int interval = 0;

    public static float getScale(android.content.Context context) {
        // Android's density scale, e.g. 2.0 where 1 dp is 2 px.
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(android.content.Context context, float dp) {
        // Rounds half up: 1.25 dp at density 1.5 is 1.875, giving 2 px.
        return Math.round(dp * getScale(context));
    }

    public static int pxToDp(android.content.Context context, float px) {
        return Math.round(px / getScale(context));
    }

    public static String toPath(File file) {
        return file.getAbsolutePath();
    }
}
