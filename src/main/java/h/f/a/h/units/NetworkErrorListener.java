package h.f.a.h.units;

/**
 * Reports a failed rate request to the listener as a fixed message string.
 */
public final class NetworkErrorListener implements h.a.d.q.a {
    public final CurrencyHelper.RateListener callback;

    @Override
    public final void a(h.a.d.u error) {
        final CurrencyHelper.RateListener listener = callback;
        error.toString();
        // The message is passed through onResponse, not onError.
        listener.onResponse("Cannot connect to internet");
    }

    public NetworkErrorListener(CurrencyHelper.RateListener callback) {
        this.callback = callback;
    }
}
