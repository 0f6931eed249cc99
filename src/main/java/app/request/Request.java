/*
 * Base for one HTTP request: it holds the method, URL, headers, listener and timeout config, and
 * defines how raw responses become bytes and then a typed Response. RequestQueue sets queue and
 * sequence when the request is added. Subclasses implement parseResponse and may override
 * getBodyBytes, getPriority and parseNetworkResponse. Ordering puts higher priority first and,
 * within a priority, lower sequence first.
 */
package app.request;

import app.request.network.JsonRequestParams;
import app.request.network.RawResponse;
import app.request.util.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public abstract class Request<T> implements Comparable
{
    public static final String TAG;

    public final String url;

    public final int method;

    public ConcurrentHashMap<String, String> headers;

    public ResponseListener<T> listener;
    
    public RetryConfig retryPolicy;

    public RequestQueue queue;
    
    /**
     * Assigned by RequestQueue.add; compareTo unboxes it, so comparing a request that was never
     * added throws NullPointerException.
     */
    public Integer sequence;
    
    public Request(final int method, final String url, final ResponseListener<T> listener) {
        this.headers = new ConcurrentHashMap<String, String>();
        this.listener = null;
        this.url = url;
        this.method = method;
        this.listener = listener;
        this.retryPolicy = new RetryConfig();
    }
    
    /**
     * Leaves listener null; callers such as DownloadQueue assign it afterwards.
     */
    public Request(final int method, final String url) {
        this.headers = new ConcurrentHashMap<String, String>();
        this.listener = null;
        this.url = url;
        this.method = method;
        this.retryPolicy = new RetryConfig();
    }
    
    public byte[] getBodyBytes() {
        return null;
    }
    
    public int getPriority() {
        return 2;
    }
    
    /**
     * For example, priorities 2 and 1 give 1 - 2 = -1, so the priority-2 request sorts first.
     * Equal priorities with sequences 3 and 5 give -2, so the earlier request sorts first.
     */
    @Override
    public int compareTo(final Object o) {
        final Request<T> request = (Request<T>)o;
        final int priority = this.getPriority();
        final int otherPriority = request.getPriority();
        return (priority == otherPriority) ? (this.sequence - request.sequence) : (otherPriority - priority);
    }
    
    @Override
    public String toString() {
        return "[ ] " + this.url + " " + this.getPriority() + " " + this.sequence;
    }
    
    public abstract Response<T> parseResponse(final JsonRequestParams networkResponse);
    
    /**
     * Reads the whole body into memory in 1024-byte chunks. It unwraps gzip when the headers say
     * so and the stream is not already a GZIPInputStream. Null content gives an empty array.
     * Closing the outer stream also closes the wrapped one, and close failures are ignored.
     */
    public byte[] parseNetworkResponse(final RawResponse rawResponse, final Delivery delivery) throws IOException {
        final InputStream content = rawResponse.content;
        if (content != null) {
            InputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            byte[] byteArray = null;
            try {
                inputStream = content;
                if (HttpUtil.isGzipped(rawResponse.getHeaders()) && !(content instanceof GZIPInputStream)) {
                    inputStream = new GZIPInputStream(content);
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                final byte[] array = new byte[1024];
                while (true) {
                    final int read = inputStream.read(array);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(array, 0, read);
                }
                byteArray = byteArrayOutputStream.toByteArray();
                return byteArray;
            }
            finally {
                try {
                    inputStream.close();
                    if (byteArrayOutputStream != null) {
                        byteArrayOutputStream.close();
                    }
                }
                catch (IOException ex2) {}
            }
        }
        return new byte[0];
    }
    
    /**
     * Forces Connection: close and Charset: UTF-8, replacing any values already in the map.
     */
    public final void addConnectionHeaders() {
        this.headers.remove("Connection");
        this.headers.put("Connection", "close");
        this.headers.remove("Charset");
        this.headers.put("Charset", "UTF-8");
    }
    
    static {
        TAG = Request.class.getSimpleName();
    }
    
    /**
     * Locks the queue itself, the same monitor RequestQueue.add holds while adding, so adds and
     * removals on the HashSet do not overlap.
     */
    public final void removeFromQueue() {
        if (this.queue != null) {
            final RequestQueue queue = this.queue;
            synchronized (queue) {
                queue.activeRequests.remove(this);
            }
        }
    }
}
