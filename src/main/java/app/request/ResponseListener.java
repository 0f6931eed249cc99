package app.request;

import app.request.error.RequestError;

/**
 * Callbacks for one request's lifecycle; p0/p1 in onProgress are total and done bytes.
 */
public interface ResponseListener<T>
{
    void onStart();
    
    void onSuccess(Response<T> p0);
    
    void onFinish();
    
    void onError(RequestError p0);
    
    void onProgress(long p0, long p1);
}
