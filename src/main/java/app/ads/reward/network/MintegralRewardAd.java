/*
 * Wraps Mintegral's MBRewardVideoHandler for a MINTEGRAL unit. load checks the network, creates a
 * new handler for the unit id, attaches a listener and starts loading. isLoaded asks the handler
 * whether it is ready. The listener overrides no methods, so nothing from the handler is passed to
 * adListener. destroy drops the references and detaches the listener.
 */
package app.ads.reward.network;

import android.app.Activity;
import android.content.Context;

import app.ads.reward.base.BaseRewardAd;

import ads.core.network.AdNetwork;
import ads.stub.Placeholder;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * Mintegral rewarded ad.
 */
public class MintegralRewardAd extends BaseRewardAd {

    public MBRewardVideoHandler mintegralAd;

    public MintegralRewardAd(Context context) {
        super(context);
    }

    @Override
    public void load() {
        if (adUnit.network != AdNetwork.MINTEGRAL) {
            throw new IllegalArgumentException(
                "MIntegralRewardedAd need MIntegral Rewarded Ad unit!!!"
            );
        }

        // The handler is started right after creation so that it loads at once.
        mintegralAd = new MBRewardVideoHandler(context, "", adUnit.unitId);
        mintegralAd.setRewardVideoListener(new RewardVideoListener() {
        });
        mintegralAd.load();
    }

    @Override
    public boolean isLoaded() {
        // Before the first load the handler is null, so this returns false.
        return mintegralAd != null && mintegralAd.isReady();
    }

    @Override
    public void show(Activity activity, Placeholder callback) {
        super.show(activity, callback);
        // mintegralAd is assigned only in load, so load must have run before show; unlike the
        // other rewarded ads, isLoaded is not consulted here.
        mintegralAd.show();
    }

    @Override
    public void destroy() {
        this.adListener = null;
        this.rewardCallback = null;
        if (mintegralAd != null) {
            // The listener is detached, but the handler itself stays in mintegralAd.
            mintegralAd.setRewardVideoListener(null);
        }
    }
}
