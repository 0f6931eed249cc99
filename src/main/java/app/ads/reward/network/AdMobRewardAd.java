package app.ads.reward.network;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.ads.reward.base.BaseRewardAd;

import ads.core.network.AdNetwork;
import ads.stub.Placeholder;

import h.e.b.b.a.o_2;
import h.e.b.b.a.r;
import h.e.b.b.c.l.m_2;
import h.e.b.b.c.o.l_2;
import h.e.b.b.f.a.bj;
import h.e.b.b.f.a.hj;
import h.e.b.b.f.a.hp2;
import h.e.b.b.f.a.kp2;
import h.e.b.b.f.a.wl2;

public class AdMobRewardAd extends BaseRewardAd {

    public h.e.b.b.a.g0.a rewardedAd;

    public AdMobRewardAd(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // Rejects any unit that is not an AdMob unit before any request is built.
        if (adUnit.network != AdNetwork.AD_MOB) {
            throw new IllegalArgumentException("AdMobRewardedAd need AdMob Rewarded Ad unit!!!");
        }

        kp2 builder = new kp2();
        builder.d.add("YOUR_TEST_DEVICE_ID");
        hp2 request = new hp2(builder);
        String unitId = adUnit.unitId;
        h.e.b.b.a.g0.b loadCallback = new h.e.b.b.a.g0.b() {
            @Override
            public void a(@NonNull o_2 adError) {
                // On failure the previous ad is dropped, so isLoaded reports false.
                rewardedAd = null;
                if (adListener != null) {
                    adListener.onAdFailedToLoad();
                }
            }

            @Override
            public void b(@NonNull Object iRewardedAd) {
                rewardedAd = (h.e.b.b.a.g0.a) iRewardedAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        // These throw at once on null arguments, before the load call.
        m_2.j(context, "Context cannot be null.");
        m_2.j(unitId, "AdUnitId cannot be null.");
        m_2.j(loadCallback, "LoadCallback cannot be null.");
        bj loader = new bj(context, unitId);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loader.a.V4(wl2.a(loader.b, request), new hj(loadCallback, loader));
        } catch (RemoteException ex) {
            l_2.s3("#007 Could not call remote method.", ex);
        }
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null;
    }

    @Override
    public void show(final Activity activity, final Placeholder callback) {
        super.show(activity, callback);
        if (isLoaded()) {
            rewardedAd.a(new h.e.b.b.a.m_2() {
                @Override
                public void a() {
                    // In test mode a new ad is requested as the current one is shown.
                    if (testMode) {
                        load();
                    }
                }

                @Override
                public void c() {
                    // The ad is cleared here so it cannot be shown a second time.
                    rewardedAd = null;
                }

                @Override
                public void b(h.e.b.b.a.a adError) {
                    adError.toString();
                }
            });

            rewardedAd.b(activity, new r() { });
        }
    }

    @Override
    public void destroy() {
        this.adListener = null;
        this.rewardCallback = null;
    }
}
