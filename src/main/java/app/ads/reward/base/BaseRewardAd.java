/*
 * Holds state shared by the rewarded ad types. The manager sets adUnit and testMode before load,
 * adListener receives load results, and show records the reward callback before a subclass
 * displays anything. The base isLoaded always returns false, so each subclass overrides it.
 */
package app.ads.reward.base;

import android.app.Activity;
import android.content.Context;

import ads.core.AdListener2;
import ads.adapter.AdAdapter;
import ads.core.network.AdUnit;
import ads.stub.Placeholder;

public abstract class BaseRewardAd implements AdAdapter {

    public final Context context;
    public AdUnit adUnit;
    public AdListener2 adListener;
    public boolean testMode = false;
    public Placeholder rewardCallback;

    public BaseRewardAd(Context context) {
        this.context = context;
    }

    @Override
    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, Placeholder callback) {
        this.rewardCallback = callback;
    }
}
