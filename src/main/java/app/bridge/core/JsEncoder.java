package app.bridge.core;

/**
 * Escapes a value for a single-quoted JavaScript string.
 */
public final class JsEncoder {
    public static String encode(String value) {
        // Backslashes are doubled first so the escapes added after them aren't doubled again; null
        // becomes empty.
        return value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
    }
}
