/*
 * Loads a native video ad for a MINTEGRAL unit by building a NativeVideoAdRequest from a property
 * map and starting it through a RequestLoader. Only onAdsPageLoaded delivers an ad: it wraps the
 * first AdInfo, together with the request, in a MintegralNativeRenderer. The other callbacks map
 * to nativeAdListener events or do nothing.
 */
package ads.lib.matrix.ui.nativead.loader;

import android.content.Context;
import android.text.TextUtils;

import app.ads.nativead.adapter.MintegralNativeRenderer;
import ads.core.network.AdNetwork;

import ad.request.RequestLoader;
import ads.core2.AdInfo;
import ads.core2.AdLoadListener;
import ads.core2.AdLoadResponse;
import ads.core2.NativeVideoAdRequest;
import net.melsatia.DelegatingCallback;
import sdk.ads.core.load.registry.AdRequestStatus;

import java.util.HashMap;
import java.util.List;

public class MintegralNativeLoader extends NativeAdLoader {
    public MintegralNativeLoader(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // Rejects units for other networks before any request is built.
        if (adUnit.network != AdNetwork.MINTEGRAL) throw new IllegalArgumentException("MIntegralUnifiedNativeAdLoader need MIntegral Native Loader unit!!!");


        final String placementId = "";
        final String unitId = adUnit.unitId;

        // The same map object goes to the request constructor and later to AdRequestStatus, with
        // handler_controller added in between.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        TextUtils.isEmpty(placementId);
        properties.put("placement_id", placementId);
        // plugin_name is given as a String array, not a single String.
        properties.put("plugin_name", new String[]{"MVNativePlugin"});
        properties.put("layout_type", 0);

        NativeVideoAdRequest videoAdRequest = new NativeVideoAdRequest(properties, context);

        AdLoadListener loadListener = new AdLoadListener() {
            @Override
            public void onAdsLoaded(List<AdLoadResponse> list) {

            }

            @Override
            public void onError(int errorCode) {
                if (nativeAdListener != null) nativeAdListener.onAdImpression();
            }

            @Override
            public void onAdsPageLoaded(List<AdInfo> ads, int page) {
                // A null or empty page counts as a failure. The anonymous class can use
                // videoAdRequest because that local is never reassigned.
                if (ads != null && ads.size() > 0) {
                    if (adCallback != null) adCallback.onAdLoaded(new MintegralNativeRenderer(videoAdRequest, ads.get(0)));
                    if (nativeAdListener != null) nativeAdListener.onAdLoaded();
                } else {
                    if (nativeAdListener != null) nativeAdListener.onAdFailedToLoad();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (nativeAdListener != null) nativeAdListener.onAdFailedToLoad();
            }

            @Override
            public void onAdLoaded(AdInfo ad) {
                if (nativeAdListener != null) nativeAdListener.onAdClicked();
            }
        };

        // The wrapper is stored on the request, and the request's controller, made for this load,
        // sends the callbacks through it to loadListener.
        videoAdRequest.callback = new DelegatingCallback(loadListener);
        // The setup order matters: the request goes into the map first, then the loader is built
        // on the request's callback, and its status is set before startRequest. Exceptions are
        // printed and swallowed, so no failure event reaches nativeAdListener and no refresh is
        // scheduled for that attempt.
        try {
            properties.put("handler_controller", videoAdRequest);
            videoAdRequest.loader = new RequestLoader(videoAdRequest.callback, null);
            videoAdRequest.loader.request = new AdRequestStatus(videoAdRequest.callback, properties, context);
            videoAdRequest.loader.startRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
