/*
 * A Volley string request whose setters collect its parameters into one JSON object. That object
 * is sent as the UTF-8 JSON request body, and the response reaches the given listener as a string.
 */
package app.ads.loader.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * House-ad list request: its parameters go in the body as one JSON object.
 */
public class AdListRequest extends StringRequest {
    /**
     * Each setter puts one key here, and setting a key again replaces its value. The body is built
     * from this object when Volley reads it, so values should be set before the request is queued.
     */
    public final JSONObject params = new JSONObject();

    public AdListRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * For the string setters, a null value removes the key instead of storing it.
     */
    public void setAppKey(String appKey) throws JSONException {
        params.put("appKey", appKey);
    }

    public void setAppId(String appId) throws JSONException {
        params.put("appId", appId);
    }

    public void setDeviceId(String deviceId) throws JSONException {
        params.put("deviceId", deviceId);
    }

    public void setLanguage(String language) throws JSONException {
        params.put("language", language);
    }

    public void setAppPackage(String appPackage) throws JSONException {
        params.put("appPackage", appPackage);
    }

    public void setCategory(int category) throws JSONException {
        params.put("category", category);
    }

    public void setPage(int page) throws JSONException {
        params.put("page", page);
    }

    @Override
    public String getBodyContentType() {
        // Declares the same UTF-8 encoding that getBody uses.
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return params.toString().getBytes(StandardCharsets.UTF_8);
    }
}
