package ads.lib.matrix.ui.nativead.loader;

import android.content.Context;
import android.os.RemoteException;

import ads.core.network.AdNetwork;

import h.e.b.b.a.o_2;
import h.e.b.b.c.l.m_2;
import h.e.b.b.c.o.l_2;
import h.e.b.b.f.a.hp2;
import h.e.b.b.f.a.jb;
import h.e.b.b.f.a.jm2;
import h.e.b.b.f.a.jn2;
import h.e.b.b.f.a.kp2;
import h.e.b.b.f.a.pl2;
import h.e.b.b.f.a.sm2;
import h.e.b.b.f.a.we;
import h.e.b.b.f.a.wl2;
import h.e.b.b.f.a.wm2;

public class AdMobNativeLoader extends NativeAdLoader {
    public AdMobNativeLoader(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // A unit from another network throws instead of loading.
        if (adUnit.network != AdNetwork.AD_MOB) throw new IllegalArgumentException("AdMobNativeAdLoader need AdMob Native Loader unit!!!");

        String unitId = adUnit.unitId;
        m_2.j(context, "context cannot be null");
        // Builds the AdMob native request for this unit id.
        jm2 clientFactory = wm2.j.b;
        jb adapterCreator = new jb();
        jn2 builder = (jn2) new sm2(clientFactory, context, unitId, adapterCreator).b(context, false);

        h.e.b.b.a.d0.c.c_2 nativeAdLoadedListener = new h.e.b.b.a.d0.c.c_2() {};
        try {
            // Failures to attach a listener are logged and loading continues without it.
            builder.C3(new we(nativeAdLoadedListener));
        } catch (RemoteException e) {
            l_2.m3("Failed to add google native ad listener", e);
        }

        // Only load failures and clicks are forwarded to nativeAdListener; loaded ads reach
        // neither adCallback nor nativeAdListener here.
        h.e.b.b.a.c adListenerWrapper = new h.e.b.b.a.c() {
            @Override
            public void p(o_2 loadAdError) {
                loadAdError.toString();
                if (nativeAdListener != null) nativeAdListener.onAdFailedToLoad();
            }

            @Override
            public void v() {
                if (nativeAdListener != null) nativeAdListener.onAdClicked();
            }
        };
        try {
            builder.E6(new pl2(adListenerWrapper));
        } catch (RemoteException e) {
            l_2.m3("Failed to set AdListener.", e);
        }

        h.e.b.b.a.e adLoader;
        try {
            adLoader = new h.e.b.b.a.e(context, builder.s4());
        } catch (RemoteException e) {
            l_2.h3("Failed to build AdLoader.", e);
            // If building fails, adLoader stays null and the load call below throws a
            // NullPointerException, which the RemoteException catch does not handle.
            adLoader = null;
        }

        kp2 requestBuilder = new kp2();
        // Adds this id to the request builder's test device list.
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        hp2 adRequest = new hp2(requestBuilder);
        try {
            adLoader.b.Z0(wl2.a(adLoader.a, adRequest));
        } catch (RemoteException e) {
            l_2.h3("Failed to load ad.", e);
        }
    }
}
