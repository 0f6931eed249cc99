package com.adkit.sdk.base.app;

import android.content.Context;

/**
 * The ad SDK's process-wide state: the application context and the app id it was set up with.
 */
public class AdSdk
{
    private static final AdSdk INSTANCE = new AdSdk();
    public Context context;
    public String appId = "";
    public String appKey = "";

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    /** Sets the SDK up for the app: its context, id and key. */
    public void init(Context context, String appId, String appKey) {
        // Keeps the application context, never an activity's, so this singleton holds no screen
        // alive. A null context throws here.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Prefix of the SDK's stored keys: the app id.
     */
    public String getKeyPrefix() {
        return this.appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppPackage() {
        // Empty until init has given a context.
        return context == null ? "" : context.getPackageName();
    }

    /** Key of the app's stored config (the app id). */
    public String getConfigKey() {
        return appId;
    }
}
