/*
 * Holds the state every interstitial adapter shares: the context, the unit to load, the listener
 * that receives events, and the autoReload flag, which starts false. Subclasses supply the
 * readiness check and showing.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import ads.core.AdListener2;
import ads.core.network.AdUnit;

public abstract class AdAdapter implements ads.adapter.AdAdapter
{
    public final Context context;
    public AdUnit adUnit;
    public AdListener2 listener;
    public boolean autoReload = false;

    public AdAdapter(Context context) {
        this.context = context;
    }

    public abstract boolean isAdReady();
    public abstract void show(Activity activity);

    @Override
    public void setAdListener(AdListener2 adListener) {
        this.listener = adListener;
    }
}
