package app.base.db;

import android.content.Context;

/**
 * Key of the app's campaign store.
 */
public final class ContextUtil {
    public static String getKey(Context context) {
        return context.getPackageName();
    }
}
