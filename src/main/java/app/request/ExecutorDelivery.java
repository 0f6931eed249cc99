/*
 * Runs request callbacks on the thread of the given Handler by posting Runnables to it;
 * RequestQueue builds it on the main looper. postProgress wraps one progress update.
 * ResponseDeliveryRunnable delivers a parsed outcome, success or error, and then finish.
 */
package app.request;

import android.os.Handler;

import java.util.concurrent.Executor;

public class ExecutorDelivery implements Delivery
{
    public final Executor executor;

    public ExecutorDelivery(final Handler handler) {
        this.executor = new Executor() {
            public final void execute(final Runnable runnable) {
                handler.post(runnable);
            }
        };
    }

    public final void postProgress(final Request<?> request, final long total, final long done) {
        if (this.executor != null) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // The listener is read when the posted Runnable runs, not when the progress is
                    // posted.
                    if (request.listener != null) {
                        request.listener.onProgress(total, done);
                    }
                }
            });
        }
    }

    public final class ResponseDeliveryRunnable implements Runnable
    {
        public final Request request;
        public final Response response;
        
        public ResponseDeliveryRunnable(final Request request, final Response response) {
            this.request = request;
            this.response = response;
        }
        
        @Override
        public final void run() {
            if (this.response.error == null) {
                if (this.request.listener != null) {
                    this.request.listener.onSuccess((Response<Object>)this.response);
                }
            }
            else if (this.request.listener != null) {
                this.request.listener.onError(this.response.error);
            }
            // Removal from the active set comes before onFinish, so a listener such as
            // DownloadQueue's already sees the request gone when it starts more work.
            this.request.removeFromQueue();
            if (this.request.listener != null) {
                this.request.listener.onFinish();
            }
        }
    }
}
