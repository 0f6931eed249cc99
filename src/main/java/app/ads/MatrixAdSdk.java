package app.ads;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings of the house-ad service: its address, the app's key there and the app's package.
 */
public class MatrixAdSdk {
    /**
     * getInstance returns whatever is assigned here, and null until then.
     */
    public static MatrixAdSdk instance;
    /**
     * The house-ad server; tests point it at a local server.
     */
    public static String serverUrl = "https://ads.example/adhousev2";
    /**
     * The app-wall server; tests point it at a local server.
     */
    public static String appWallServerUrl = "https://ads-server.example/api/v2";
    public final Context context;
    public String appKey = "";

    public MatrixAdSdk(Context context) {
        // The application context is kept so that no activity is held.
        this.context = context.getApplicationContext();
    }

    public static MatrixAdSdk getInstance() {
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getAppPackage() {
        return context.getPackageName();
    }
}
