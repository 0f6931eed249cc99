/*
 * Runs on the main thread to report that a request is already loading, then sets the owner's
 * loading flag back to true.
 */
package ad.request;

public final class LoadingNotifier implements Runnable {

    @Override
    public final void run() {
        this.owner.listener.onFailed("current request is loading");
        this.owner.listener.loading = true;
    }

    public final RequestLoader owner;

    public LoadingNotifier(RequestLoader requestLoader) {
        owner = requestLoader;
    }
}
