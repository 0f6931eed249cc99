/*
 * Calls the request's onStart on the delivery thread when a listener is set; for a BaseListener
 * this stamps the load start time.
 */
package app.request;

public final class StartNotifier implements Runnable
{
    public final Request request;

    public StartNotifier(final ExecutorDelivery executorDelivery, final Request request) {
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.request.listener != null) {
            this.request.listener.onStart();
        }
    }
}
