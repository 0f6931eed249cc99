/*
 * Holds app-wide ad state: a weak context reference and one readiness flag per network, which
 * AdLoader reads to skip units. init constructs the manager, which starts three SDKs in order;
 * initMbridge starts the fourth later. Each start catches NoClassDefFoundError, so a network whose
 * library is absent at runtime simply stays not ready. init must run before initMbridge,
 * getContext or AdSize2 resolution, since they dereference the static instance.
 */
package ads.core;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import app.ads.MatrixAdSdk;

import com.google.android.gms.ads.MobileAds;

import mbridge.factory.MbridgeSdkFactory;
import mbridge.impl.MbridgeSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AdsManager {
    public static AdsManager instance;
    public final WeakReference<Context> contextRef;
    public boolean adsReady;
    public boolean mbridgeReady;
    public boolean audienceReady;
    public boolean matrixReady;

    public AdsManager(Context context) {
        // The context is not kept alive here. Once it is collected, get() returns null and later
        // SDK calls receive null.
        contextRef = new WeakReference<>(context);

        try {
            MatrixAdSdk.instance = new MatrixAdSdk(contextRef.get());
            matrixReady = true;
        }
        catch(NoClassDefFoundError e) {
            matrixReady = false;
            e.printStackTrace();
        }

        initAudienceNetwork();

        try {
            MobileAds.initialize(contextRef.get(), new AdsInitCallback(this));
            // The flag is set when initialize returns without error, not when initialization
            // completes.
            adsReady = true;
        }
        catch (NoClassDefFoundError e) {
            adsReady = false;
            e.printStackTrace();
        }

    }

    public static void initMbridge(String mbridge_appid, String mbridge_appkey) {
        // If init has not run, manager is null, and the NullPointerException from reading its
        // context is not caught.
        AdsManager manager = instance;

        try {
            // lazily create the shared Mbridge SDK instance
            if(MbridgeSdkFactory.sdk == null) {
                synchronized(MbridgeSdkFactory.class) {
                    if(MbridgeSdkFactory.sdk == null) {
                        MbridgeSdkFactory.sdk = new MbridgeSdk();
                    }
                }
            }
            MbridgeSdk sdk = MbridgeSdkFactory.sdk;
            HashMap<String, String> config = new HashMap<>();
            config.put("mbridge_appid", mbridge_appid);
            config.put("mbridge_appkey", mbridge_appkey);
            config.put("mbridge_appstartupcarsh", String.valueOf(1));
            sdk.init(config, manager.contextRef.get());
            manager.mbridgeReady = true;
        }
        catch(NoClassDefFoundError e) {
            manager.mbridgeReady = false;
            e.printStackTrace();
        }


    }


    public static Context getContext() {
        return instance.contextRef.get();
    }


    public final void initAudienceNetwork() {
        try {
            AudienceNetworkAds.initialize(contextRef.get());
            audienceReady = true;
        }
        catch (NoClassDefFoundError e) {
            audienceReady = false;
            e.printStackTrace();
        }
    }

    /**
     * Calling init again replaces the instance and restarts all three SDKs.
     */
    public static void init(Context context) {
        instance = new AdsManager(context);
    }
}
