package mbridge.impl;

import android.content.Context;

import com.adkit.sdk.base.app.AdSdk;

import java.util.Map;

/**
 * The Mintegral entry point of the app's own ad SDK: hands the app id and key on to AdSdk.
 */
public class MbridgeSdk {

    /**
     * config holds "mbridge_appid" and "mbridge_appkey".
     */
    public void init(Map<String, String> config, Context context) {
        // An absent key passes null on to AdSdk.init; config itself must not be null.
        AdSdk.getInstance().init(context, config.get("mbridge_appid"), config.get("mbridge_appkey"));
    }
}
