/*
 * Header helpers: a case-insensitive lookup in a header list, a gzip check, and the charset of
 * Content-Type with UTF-8 as the fallback.
 */
package app.request.util;

import app.request.header.AdCacheItem;

import java.util.List;
import java.util.Map;

/**
 * Header helpers for the request library.
 */
public class HttpUtil
{
    /**
     * Returns the first header whose name matches, ignoring case, or null when none does; name
     * must not be null.
     */
    public static AdCacheItem findHeader(final List<AdCacheItem> headers, final String name) {
        for (final AdCacheItem header : headers) {
            if (name.equalsIgnoreCase(header.name)) {
                return header;
            }
        }
        return null;
    }

    public static boolean isGzipped(final List<AdCacheItem> headers) {
        final AdCacheItem header = findHeader(headers, "Content-Encoding");
        // The whole value must equal "gzip", so "gzip, deflate" returns false.
        return header != null && "gzip".equalsIgnoreCase(header.value);
    }

    /**
     * The charset named in Content-Type, UTF-8 when none is named.
     */
    public static String parseCharset(final Map<String, String> headers) {
        // This lookup ignores case only when the map itself does, as JsonRequestParams' TreeMap
        // does.
        final String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (final String param : contentType.split(";")) {
                // For "text/html; charset=ISO-8859-1" the second part splits into "charset" and
                // "ISO-8859-1", and the value is returned as written, quotes included.
                final String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "UTF-8";
    }
}
