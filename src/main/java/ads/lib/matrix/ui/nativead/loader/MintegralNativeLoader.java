package ads.lib.matrix.ui.nativead.loader;

import android.content.Context;
import android.text.TextUtils;

import app.ads.nativead.adapter.MintegralNativeRenderer;
import ads.core.network.AdNetwork;

import ads.core2.k_2;
import ads.core2.o_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MintegralNativeLoader extends NativeAdLoader {
    public MintegralNativeLoader(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // A unit from another network throws instead of loading.
        if (adUnit.network != AdNetwork.MINTEGRAL) throw new IllegalArgumentException("MIntegralUnifiedNativeAdLoader need MIntegral Native Loader unit!!!");


        // The placement id is always empty for this loader.
        final String placementId = "";
        final String unitId = adUnit.unitId;
        final int mVideoCreativeId = k_2.e;

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        TextUtils.isEmpty(placementId);
        properties.put("placement_id", placementId);
        properties.put("plugin_name", new String[]{"MVNativePlugin"});
        properties.put("layout_type", 0);

        k_2 videoAdRequest = new k_2(properties, context);

        o_2 videoConfig = new o_2() {
            @Override
            public void a(List<h.g.a.n.e> list) {

            }

            @Override
            public void b(int errorCode) {
                if (nativeAdListener != null) nativeAdListener.onAdImpression();
            }

            @Override
            public void c(List<h.g.a.n.c> ads, int page) {
                // Only the first ad of the page is rendered; an empty or null list counts as a
                // failure.
                if (ads != null && ads.size() > 0) {
                    if (adCallback != null) adCallback.onAdLoaded(new MintegralNativeRenderer(videoAdRequest, ads.get(0)));
                    if (nativeAdListener != null) nativeAdListener.onAdLoaded();
                } else {
                    if (nativeAdListener != null) nativeAdListener.onAdFailedToLoad();
                }
            }

            @Override
            public void d(String errorMsg) {
                if (nativeAdListener != null) nativeAdListener.onAdFailedToLoad();
            }

            @Override
            public void e(h.g.a.n.c ad) {
                if (nativeAdListener != null) nativeAdListener.onAdClicked();
            }
        };

        // The wrapper is stored on the request and handed to an existing controller so callbacks
        // reach videoConfig.
        h.g.a.k.c.a listenerWrapper = videoAdRequest.b = new h.g.a.k.c.a(videoConfig);
        h.g.a.k.e.c controller = videoAdRequest.c;
        if (controller != null) {
            controller.c_3 = listenerWrapper;
        }
        // Loading only starts when the request's own properties hold a unit id.
        if (properties.containsKey("unit_id")) {
            Map<String, Object> requestProperties = videoAdRequest.a_4;
            if (requestProperties != null && requestProperties.containsKey("unit_id")) {
                try {
                    videoAdRequest.a_4.put("handler_controller", videoAdRequest);
                    // A controller is created lazily on the first load and reused after.
                    if (videoAdRequest.c == null) {
                        h.g.a.k.e.c newController = new h.g.a.k.e.c(videoAdRequest.b, null);
                        videoAdRequest.c = newController;
                        Context requestContext = videoAdRequest.d;
                        Map<String, Object> controllerProperties = videoAdRequest.a_4;
                        newController.a = new h.g.a.k.b.e(newController.c_3, newController.d, controllerProperties, requestContext);
                    }
                    videoAdRequest.c.a();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
