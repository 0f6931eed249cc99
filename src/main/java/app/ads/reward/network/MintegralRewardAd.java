package app.ads.reward.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.ads.reward.base.BaseRewardAd;

import ads.core.network.AdNetwork;
import ads.stub.Placeholder;

import h.g.a.h.g.n_2;
import ads.core2.l_2;
import app.preload2.f_2;
import h.g.a.t.a.b.j.g_2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Mintegral rewarded ad driven through its internal controller.
 */
public class MintegralRewardAd extends BaseRewardAd {

    public l_2 mintegralAd;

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

        // The controller is started right after creation so that it loads at once.
        mintegralAd = new l_2(context, "", adUnit.unitId);
        mintegralAd.a(new g_2() {
        });
        h.g.a.p.a.a controller = mintegralAd.a_4;
        if (controller != null) {
            controller.g(true, "");
        }
    }

    @Override
    public boolean isLoaded() {
        // A missing controller, a failed check or any throw is treated as not ready.
        if (mintegralAd != null) {
            h.g.a.p.a.a controller = mintegralAd.a_4;
            if (controller == null) {
                return false;
            }
            boolean ready;
            try {
                if (controller.n()) {
                    return false;
                }
                // The loader is created only once and kept on the controller for reuse.
                if (controller.c_3 == null) {
                    f_2 loader = new f_2(controller.a_4, controller.j, controller.i);
                    controller.c_3 = loader;
                    loader.n = controller.m;
                    loader.o = false;
                    if (loader.n) {
                        loader.b(0, 0, 0);
                    }
                }
                controller.c_3.l(controller.d_4);
                ready = controller.c_3.r();
            } catch (Throwable e) {
                return false;
            }
            // If the first readiness check fails, a second check is tried; a throw there keeps the
            // not-ready result.
            if (!ready) {
                try {
                    ready = controller.c_3.t();
                } catch (Throwable ignored) {
                }
            }
            return ready;
        }

        return false;
    }

    @Override
    public void show(Activity activity, Placeholder callback) {
        super.show(activity, callback);
        // Assumes load() ran first; otherwise mintegralAd is null here.
        h.g.a.p.a.a controller = mintegralAd.a_4;
        if (controller != null) {
            try {
                controller.k = "1";
                controller.h_3 = null;
                // Each early exit tries to reload instead of showing.
                if (controller.g != null && controller.g.b.get() == 1) {
                    reloadAfterShowFailure(controller);
                    return;
                }
                Context controllerContext = controller.a_4;
                if (controllerContext == null
                        || (controller.m && !n_2.n(controllerContext))
                        || controller.n()) {
                    reloadAfterShowFailure(controller);
                    return;
                }
                if (TextUtils.isEmpty(controller.h_3)) {
                    controller.h_3 = h.g.a.h.g.f_2.q();
                }
                // Reset the unit's daily counter once the stored day differs from today.
                try {
                    // Only the day of the month is compared. For example, a saved "05" against
                    // today "06" resets the counter. The same day in a later month does not reset
                    // it.
                    String today = new SimpleDateFormat("dd").format(new Date());
                    String savedDay = (String) h.f.a.h.b.z(controller.a_4, "reward_date", "0");
                    if (!TextUtils.isEmpty(savedDay) && !TextUtils.isEmpty(today) && !savedDay.equals(today)) {
                        h.f.a.h.b.o(controller.a_4, "reward_date", today);
                        h.f.a.h.b.o(controller.a_4, controller.j + "_1", 0);
                    }
                } catch (Exception ignored) {
                }
                controller.l("1");
            } catch (Exception e) {
                reloadAfterShowFailure(controller);
            }
        }
    }

    private void reloadAfterShowFailure(h.g.a.p.a.a controller) {
        // No reload while the controller's m flag is set, or while its state value is 1 or 3.
        if (controller.m) {
            return;
        }
        h.g.a.u.d.c settings = controller.d_4;
        if (settings == null || !settings.d(4) || controller.g == null
                || h.g.a.p.a.a.h_2.a(controller.g) == 1
                || h.g.a.p.a.a.h_2.a(controller.g) == 3) {
            return;
        }
        controller.g(false, "");
    }

    @Override
    public void destroy() {
        this.adListener = null;
        this.rewardCallback = null;
        if (mintegralAd != null) {
            mintegralAd.a(null);
        }
    }
}
