/*
 * Base for requests that send a text body fixed at construction, which getBodyBytes encodes as
 * UTF-8.
 */
package app.request;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest<T> extends Request<T>
{
    public final String body;
    
    public JsonRequest(final int method, final String url, final String body, final ResponseListener<T> responseListener) {
        super(method, url, responseListener);
        this.body = body;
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
}
