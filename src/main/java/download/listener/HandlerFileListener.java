/*
 * Wraps a FileListener so that each call is posted to a Handler and runs later on that handler's
 * thread, in posting order. The caller returns at once and gets no result, except through find's
 * callback.
 */
package download.listener;

import android.os.Handler;

import app.sdk.core.net.download.record.FileInfo;
import app.sdk.core.net.download.record.FileListener;

/**
 * Runs every call of the wrapped record store on the handler's thread.
 */
public class HandlerFileListener implements FileListener
{
    public final Handler handler;
    public final FileListener delegate;

    /**
     * Both are kept as given. A Handler whose Looper has quit drops posted calls, so the delegate
     * would never see them.
     */
    public HandlerFileListener(final Handler handler, final FileListener delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public void find(final String key, final String directory, final Callback callback) {
        // The callback is passed through unchanged, so it fires on whatever thread the delegate
        // calls it from, not the caller's.
        this.handler.post(() -> this.delegate.find(key, directory, callback));
    }

    @Override
    public void store(final String key, final String directory, final FileInfo info) {
        this.handler.post(() -> this.delegate.store(key, directory, info));
    }

    @Override
    public void remove(final String key, final String directory) {
        this.handler.post(() -> this.delegate.remove(key, directory));
    }

    @Override
    public void update(final FileInfo info, final String directory) {
        this.handler.post(() -> this.delegate.update(info, directory));
    }

    @Override
    public void delete(final String key) {
        this.handler.post(() -> this.delegate.delete(key));
    }

    @Override
    public void discard(final FileInfo info) {
        this.handler.post(() -> this.delegate.discard(info));
    }
}
