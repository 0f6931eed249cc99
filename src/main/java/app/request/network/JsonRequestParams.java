package app.request.network;

import app.request.header.AdCacheItem;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * What came back over the wire: status, body bytes and headers (as a map and as a list).
 */
public class JsonRequestParams
{
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final List<AdCacheItem> cacheItems;

    public JsonRequestParams(final int statusCode, final byte[] data, final List<AdCacheItem> cacheItems) {
        this.statusCode = statusCode;
        this.data = data;
        this.cacheItems = cacheItems;
        // Case-insensitive keys, so "content-type" finds "Content-Type".
        this.headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (final AdCacheItem item : cacheItems) {
            // For a repeated header the last value wins here, while cacheItems keeps every value.
            // cacheItems must not be null.
            this.headers.put(item.name, item.value);
        }
    }
}
