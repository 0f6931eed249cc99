package app.request;

import app.request.error.RequestError;

/**
 * Callbacks for one request's lifecycle; onProgress gets the total and the done bytes.
 */
public interface ResponseListener<T>
{
    void onStart();
    
    void onSuccess(Response<T> response);
    
    void onFinish();
    
    void onError(RequestError error);
    
    void onProgress(long total, long done);
}
