/*
 * Request that parses the response body as a JSON array, decoding the bytes with the charset named
 * in the response headers.
 */
package app.request;

import app.request.error.RequestError;
import app.request.network.JsonRequestParams;
import app.request.util.HttpUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray>
{
    public static final String TAG;
    
    public JsonArrayRequest(final int method, final String url, final String body, final ResponseListener<JSONArray> responseListener) {
        super(method, url, body, responseListener);
    }
    
    /**
     * An unsupported charset and malformed JSON both map to RequestError code 8, so the error
     * alone does not tell them apart. A body that is a JSON object rather than an array also fails
     * here.
     */
    @Override
    public final Response<JSONArray> parseResponse(final JsonRequestParams jsonRequestParams) {
        try {
            final JSONArray jsonArray = new JSONArray(new String(jsonRequestParams.data, HttpUtil.parseCharset(jsonRequestParams.headers)));
            return new Response<JSONArray>(jsonArray, jsonRequestParams);
        }
        catch (UnsupportedEncodingException ex) {
            return new Response<JSONArray>(new RequestError(8, jsonRequestParams));
        }
        catch (JSONException ex2) {
            return new Response<JSONArray>(new RequestError(8, jsonRequestParams));
        }
    }
    
    static {
        TAG = JsonArrayRequest.class.getSimpleName();
    }
}
