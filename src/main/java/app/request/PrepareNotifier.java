/*
 * Posted by RequestQueue right after StartNotifier on the same delivery executor. Its run only
 * checks whether the request's listener is a BaseListener and casts it.
 */
package app.request;

public final class PrepareNotifier implements Runnable
{
    public final Request request;

    public PrepareNotifier(final ExecutorDelivery executorDelivery, final Request request) {
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.request.listener instanceof BaseListener) {
            final BaseListener baseListener = (BaseListener)this.request.listener;
        }
    }
}
