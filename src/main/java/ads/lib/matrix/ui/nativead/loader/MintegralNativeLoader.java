package ads.lib.matrix.ui.nativead.loader;

import android.content.Context;
import android.text.TextUtils;

import app.ads.nativead.adapter.MintegralNativeRenderer;
import ads.core.network.AdNetwork;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import java.util.HashMap;
import java.util.List;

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

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        TextUtils.isEmpty(placementId);
        properties.put("placement_id", placementId);
        properties.put("plugin_name", new String[]{"MVNativePlugin"});
        properties.put("layout_type", 0);

        MBNativeHandler videoAdRequest = new MBNativeHandler(properties, context);

        NativeListener.NativeAdListener videoConfig = new NativeListener.NativeAdListener() {
            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onLoggingImpression(int errorCode) {
                if (nativeAdListener != null) nativeAdListener.onAdImpression();
            }

            @Override
            public void onAdLoaded(List<Campaign> ads, int page) {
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
            public void onAdLoadError(String errorMsg) {
                if (nativeAdListener != null) nativeAdListener.onAdFailedToLoad();
            }

            @Override
            public void onAdClick(Campaign ad) {
                if (nativeAdListener != null) nativeAdListener.onAdClicked();
            }
        };

        videoAdRequest.setAdListener(videoConfig);
        videoAdRequest.load();
    }
}
