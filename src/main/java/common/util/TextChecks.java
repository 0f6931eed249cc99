/*
 * Accepts text only when it is non-empty and not the literal "null".
 */
package common.util;

import android.text.TextUtils;

/**
 * Text checks.
 */
public final class TextChecks {
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text) && !"null".equals(text);
    }
}
