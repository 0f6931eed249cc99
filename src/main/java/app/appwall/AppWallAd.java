/*
 * Base for app-wall adapters. It holds the context, the unit, the request format and the
 * AdListener2, leaves loading, readiness and showing to subclasses, and drops the listener on
 * destroy.
 */
package app.appwall;

import android.content.Context;

import ads.core.AdListener2;
import ads.adapter.AdAdapter;
import ads.request.RequestParams;
import ads.core.network.AdUnit;

public abstract class AppWallAd implements AdAdapter {

    public final Context context;
    public AdUnit adUnit;
    public AdListener2 listener;

    public AppWallAd(Context context) {
        this.context = context;
    }

    public RequestParams adFormat;

    @Override
    public void setAdListener(AdListener2 listener) {
        this.listener = listener;
    }

    public abstract void show2();

    public abstract boolean isReady();

    @Override
    public void destroy() {
        // debug message, built but not logged
        new StringBuilder("IAppWall destroy() for ").append(adUnit.network).toString();
        // The app-wall callback checks this field before forwarding, so clearing it silences later
        // events.
        listener = null;
    }
}
