package app.request;

public final class PrepareNotifier implements Runnable
{
    public final Request request;

    public PrepareNotifier(final ExecutorDelivery executorDelivery, final Request request) {
        this.request = request;
    }

    @Override
    public final void run() {
        // This cast throws ClassCastException for any listener that is not a BaseListener.
        if (this.request.listener != null) {
            // The listener must be a BaseListener; any other type fails here
            final BaseListener baseListener = (BaseListener)this.request.listener;
        }
    }
}
