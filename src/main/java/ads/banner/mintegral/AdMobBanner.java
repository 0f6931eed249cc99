package ads.banner.mintegral;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import app.banner.BannerAd;
import ads.core.network.AdNetwork;
import h.e.b.b.a.f_2;
import h.e.b.b.a.g_2;
import h.e.b.b.a.i_2;
import h.e.b.b.a.o_2;
import h.e.b.b.c.o.l_2;
import h.e.b.b.f.a.jp2;
import h.e.b.b.f.a.qn2;

/**
 * AdMob banner adapter; the view stays hidden until an ad arrives.
 */
public class AdMobBanner extends BannerAd {
    public AdMobBanner(Context context) {
        super(context);
    }

    public i_2 adView;

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void load() {

        // Fails fast when given a unit for another network, since the unit id would be meaningless
        // here.
        if (adUnit.network != AdNetwork.AD_MOB) {
            throw new IllegalArgumentException("AdMobBanner need AdMob Banner unit!!!");
        }

        adView = new i_2(context);
        adView.setAdUnitId(adUnit.unitId);
        adView.setAdSize(new g_2(adSize.resolveWidth(), adSize.resolveHeight()));

        adView.setAdListener(new h.e.b.b.a.c() {
            @Override
            public void p(o_2 error) {
                error.toString();
                // A load failure is reported as onHide so the host can collapse the slot.
                if (listener != null) listener.onHide();
            }

            @Override
            public void v() {
                // This SDK callback is forwarded as onClick.
                if (listener != null) listener.onClick();
            }

            @Override
            public void B() {
                // Becomes visible only on a successful load, undoing the GONE set after the
                // request.
                adView.setVisibility(View.VISIBLE);
                if (listener != null) listener.onShow();
            }

            @Override
            public void d() {
                if (listener != null) listener.onOpen();
            }

            @Override
            public void A() {
                if (listener != null) listener.onAction();
            }

            @Override
            public void D() {
                if (listener != null) listener.onImpression();
            }
        });

        adView.a(new f_2(new f_2.a()));
        // Hidden right after the request so no empty space shows before the ad loads.
        adView.setVisibility(View.GONE);
        // Layout params use pixel sizes so the view matches the requested ad size.
        adView.setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidthPixels(), adSize.getHeightPixels()));
    }

    @Override
    public void destroy() {
        // Nothing to release if load never ran.
        if (adView != null) {
            listener = null;
            // Detaching listeners first keeps in-flight callbacks from firing during teardown.
            adView.setAdListener(null);
            // releases the view's remote ad manager
            jp2 client = adView.Z0;
            try {
                qn2 manager = client.h_3;
                if (manager != null) {
                    manager.destroy();
                }
            } catch (RemoteException e) {
                // A remote failure is logged and swallowed so destroy never throws.
                l_2.s3("#007 Could not call remote method.", e);
            }
        }
    }
}
