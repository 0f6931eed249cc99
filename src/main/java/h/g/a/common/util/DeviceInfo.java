/*
 * Reads device facts for the SDK's requests: the system User-Agent, display size in pixels, the
 * ANDROID_ID setting and the kind of the active network. Screen metrics fall back to the SDK's own
 * context when given null.
 */
package h.g.a.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.adkit.sdk.base.app.AdSdk;

/**
 * Device facts the SDK sends with its requests.
 */
public final class DeviceInfo {

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // Returns an empty string rather than null when the http.agent property is unset.
        return agent == null ? "" : agent;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : AdSdk.getInstance().context).getResources().getDisplayMetrics();
    }

    public static String getDeviceId() {
        return android.provider.Settings.Secure.getString(AdSdk.getInstance().context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    public static java.util.HashMap<String, Integer> getScreenSize(Context context) {
        java.util.HashMap<String, Integer> size = new java.util.HashMap<>();
        // Keys are "width" and "height", taken from the current display metrics, so the two values
        // swap when the device rotates.
        size.put("width", getScreenWidth(context));
        size.put("height", getScreenHeight(context));
        return size;
    }

    /** 9: Wi-Fi, 2: mobile data, 0: no connection. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that exists but is still connecting counts as no connection (0).
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 9 : 2;
    }
}
