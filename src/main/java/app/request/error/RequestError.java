package app.request.error;

import app.request.network.JsonRequestParams;

/**
 * A failed request: code 4 is a transport or HTTP status failure, 8 a body that did not parse.
 */
public class RequestError extends Exception
{
    public final int code;
    public final JsonRequestParams networkResponse;

    public RequestError(final int code, final JsonRequestParams networkResponse) {
        // The message holds only the code. networkResponse is null when no response arrived.
        super("request error " + code);
        this.code = code;
        this.networkResponse = networkResponse;
    }
}
