/*
 * Outcome of one request: a success holds the result and network response with a null error, and a
 * failure holds only an error. ExecutorDelivery treats a null error as success, even when result
 * is null.
 */
package app.request;

import app.request.error.RequestError;
import app.request.network.JsonRequestParams;

public final class Response<T>
{
    public T result;

    public RequestError error;

    public JsonRequestParams networkResponse;

    public Response(final RequestError error) {
        this.result = null;
        this.error = null;
        this.networkResponse = null;
        this.error = error;
    }
    
    public Response(final T result, final JsonRequestParams networkResponse) {
        this.result = null;
        this.error = null;
        this.networkResponse = null;
        this.result = result;
        this.networkResponse = networkResponse;
    }
}
