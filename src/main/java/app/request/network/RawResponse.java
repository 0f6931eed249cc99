package app.request.network;

import app.request.header.AdCacheItem;

import java.io.InputStream;
import java.util.List;

/**
 * An open response: status, headers and the body stream still to be read.
 */
public class RawResponse
{
    public final int statusCode;
    /**
     * The caller reads the body through this stream before the transport disconnects.
     */
    public final InputStream content;
    public final List<AdCacheItem> headers;

    public RawResponse(final int statusCode, final InputStream content, final List<AdCacheItem> headers) {
        this.statusCode = statusCode;
        this.content = content;
        this.headers = headers;
    }

    /**
     * The same list that was passed in.
     */
    public List<AdCacheItem> getHeaders() {
        return this.headers;
    }
}
