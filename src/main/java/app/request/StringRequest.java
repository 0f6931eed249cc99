/*
 * Request whose response is the body decoded as text with the charset from the response headers,
 * and whose own body is sent as UTF-8 bytes.
 */
package app.request;

import app.request.error.RequestError;
import app.request.network.JsonRequestParams;
import app.request.util.HttpUtil;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String>
{
    public static final String TAG;

    public String body;

    public StringRequest(final int method, final String url, final String body, final ResponseListener<String> responseListener) {
        super(method, url, responseListener);
        this.body = null;
        this.body = body;
    }

    @Override
    public final Response<String> parseResponse(final JsonRequestParams jsonRequestParams) {
        try {
            return new Response<String>(new String(jsonRequestParams.data, HttpUtil.parseCharset(jsonRequestParams.headers)), jsonRequestParams);
        }
        catch (UnsupportedEncodingException ex) {
            return new Response<String>(new RequestError(8, jsonRequestParams));
        }
    }

    @Override
    public final byte[] getBodyBytes() {
        byte[] bytes = null;
        try {
            if (this.body != null) {
                bytes = this.body.getBytes("utf-8");
            }
        }
        catch (UnsupportedEncodingException ex2) {
            bytes = null;
        }
        return bytes;
    }

    static {
        TAG = StringRequest.class.getSimpleName();
    }
}
