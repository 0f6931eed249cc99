/*
 * Request that parses the response body as a single JSON object, decoding the bytes with the
 * charset named in the response headers.
 */
package app.request;

import app.request.error.RequestError;
import app.request.network.JsonRequestParams;
import app.request.util.HttpUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject>
{
    public static final String TAG;
    
    public JsonObjectRequest(final int method, final String url, final String body, final ResponseListener<JSONObject> responseListener) {
        super(method, url, body, responseListener);
    }
    
    /**
     * An unsupported charset, or text that is not a JSON object such as an array, yields
     * RequestError code 8 instead of throwing. On success the network response is kept alongside
     * the parsed object.
     */
    @Override
    public final Response<JSONObject> parseResponse(final JsonRequestParams jsonRequestParams) {
        try {
            final JSONObject jsonObject = new JSONObject(new String(jsonRequestParams.data, HttpUtil.parseCharset(jsonRequestParams.headers)));
            return new Response<JSONObject>(jsonObject, jsonRequestParams);
        }
        catch (UnsupportedEncodingException ex) {
            return new Response<JSONObject>(new RequestError(8, jsonRequestParams));
        }
        catch (JSONException ex2) {
            return new Response<JSONObject>(new RequestError(8, jsonRequestParams));
        }
    }
    
    static {
        TAG = JsonObjectRequest.class.getSimpleName();
    }
}
