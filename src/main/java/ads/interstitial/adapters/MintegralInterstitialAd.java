/*
 * Adapts MBInterstitialHandler from com.mbridge.msdk to the AdAdapter contract. load builds a
 * handler from a parameter map holding the unit id, attaches a listener that forwards events and
 * keeps isReady up to date, then starts preload. isAdReady needs both a handler and isReady, which
 * turns true on load success and false on load failure or a successful show.
 */
package ads.interstitial.adapters;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;

import ads.core.network.AdNetwork;
import ads.interstitial.AdAdapter;

import java.util.HashMap;

public class MintegralInterstitialAd extends AdAdapter {
    public MBInterstitialHandler interstitialAd;
    /**
     * Set only by the handler's listener callbacks; load does not change it.
     */
    public boolean isReady;

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && isReady;
    }

    @Override
    public void show(Activity activity) {
        if (isAdReady()) {
            interstitialAd.show();
        }
    }

    @Override
    public void destroy() {
        // Clears the listener field and detaches the handler's listener, so later SDK events are
        // not forwarded.
        listener = null;
        if (interstitialAd != null) {
            interstitialAd.setInterstitialListener(null);
        }
    }

    @Override
    public void load() {
        if (adUnit.network != AdNetwork.MINTEGRAL) {
            throw new IllegalArgumentException("MIntegralInterstitialAd need MIntegral InterstitialAd unit!!!");
        }

        // Detaches the previous handler's listener, so its events no longer reach this adapter
        // once it is replaced.
        if (interstitialAd != null) {
            interstitialAd.setInterstitialListener(null);
        }

        HashMap<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("unit_id", adUnit.unitId);

        interstitialAd = new MBInterstitialHandler(context, mapParam);
        interstitialAd.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialShowSuccess(MBridgeIds ids) {
                // A shown ad is used up, so readiness is dropped as soon as showing succeeds.
                isReady = false;
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onInterstitialClosed(MBridgeIds ids) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds ids, String errorMessage) {
                isReady = false;
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds ids) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialLoadSuccess(MBridgeIds ids) {
                isReady = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds ids, String errorMessage) {
                // A show failure is reported as a close, and isReady is left as it was.
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        if (interstitialAd != null) {
            interstitialAd.preload();
        }
    }

    public MintegralInterstitialAd(Context context) {
        super(context);
    }
}
