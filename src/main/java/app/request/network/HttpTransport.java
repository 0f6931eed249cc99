/*
 * Sends one Request over HttpURLConnection and returns its status, parsed body and headers as
 * JsonRequestParams. The request's own retry policy supplies the timeouts, its method index picks
 * the verb, and its body, when present, is written before the status is read. A status outside
 * 200–299 becomes RequestError 4 carrying the status and headers. An IOException becomes
 * RequestError 4 with no response, and the connection is disconnected on every path.
 */
package app.request.network;

import app.request.Delivery;
import app.request.Request;
import app.request.Transport;
import app.request.error.RequestError;
import app.request.header.AdCacheItem;
import app.request.retry.DefaultRetryPolicy;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs one request over HttpURLConnection; a non-2xx status or an I/O failure is RequestError 4.
 */
public class HttpTransport implements Transport
{
    /**
     * Indexed by request.method: 0 GET, 1 POST, 2 PUT, 3 DELETE. Any other index throws
     * ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
     */
    private static final String[] METHODS = { "GET", "POST", "PUT", "DELETE" };
    public final DefaultRetryPolicy retryPolicy;
    public final Delivery delivery;

    public HttpTransport(final DefaultRetryPolicy retryPolicy, final Delivery delivery) {
        this.retryPolicy = retryPolicy;
        this.delivery = delivery;
    }

    public JsonRequestParams performRequest(final Request request) throws RequestError {
        HttpURLConnection connection = null;
        try {
            // Runs before the header loop so the headers it adds are sent.
            request.addConnectionHeaders();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            // One timeoutMs bounds both connecting and each read.
            connection.setConnectTimeout(request.retryPolicy.timeoutMs);
            connection.setReadTimeout(request.retryPolicy.timeoutMs);
            connection.setRequestMethod(METHODS[request.method]);
            for (final Object entry : request.headers.entrySet()) {
                final Map.Entry<String, String> header = (Map.Entry<String, String>) entry;
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            final byte[] body = request.getBodyBytes();
            // Output is turned on only for a non-null body, so a request with no body sends none.
            if (body != null) {
                connection.setDoOutput(true);
                final OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            // getResponseCode sends the request if it has not gone yet and waits for the status
            // line.
            final int status = connection.getResponseCode();
            final List<AdCacheItem> headers = new ArrayList<AdCacheItem>();
            for (final Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection reports the status line under a null key, so it is left out of
                // the headers.
                if (field.getKey() != null) {
                    // Repeated headers stay separate items here; JsonRequestParams' map keeps only
                    // the last value for each name.
                    for (final String value : field.getValue()) {
                        headers.add(new AdCacheItem(field.getKey(), value));
                    }
                }
            }
            // For example 404 or 304 throws here, with the status and headers but null data.
            if (status < 200 || status > 299) {
                throw new RequestError(4, new JsonRequestParams(status, null, headers));
            }
            // Only a 2xx response reaches the request's parser, which reads the body stream while
            // the connection is still open.
            final byte[] data = request.parseNetworkResponse(new RawResponse(status, connection.getInputStream(), headers), this.delivery);
            return new JsonRequestParams(status, data, headers);
        }
        catch (IOException ex) {
            throw new RequestError(4, null);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
