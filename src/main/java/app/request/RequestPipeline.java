/*
 * Bundles the collaborators built for each request: a DefaultRetryPolicy, an HttpTransport made
 * from it and the delivery, and the delivery itself for posting callbacks.
 */
package app.request;

import app.request.network.HttpTransport;
import app.request.retry.DefaultRetryPolicy;
import app.request.retry.RetryPolicy;

public class RequestPipeline
{
    public RetryPolicy retryPolicy;
    public Transport transport;
    public Delivery delivery;
    
    public RequestPipeline(final Delivery delivery) {
        this.transport = new HttpTransport((DefaultRetryPolicy)(this.retryPolicy = new DefaultRetryPolicy()), delivery);
        this.delivery = delivery;
    }
}
