/*
 * Turns each offer preload step into one report: the public methods pick a fixed event key and
 * pass their values to send, which logs the step and hands a URL-encoded query string to
 * EventReporter.
 */
package sdk.ads.core.preload.report;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ads.sdk.core.service.report.EventReporter;

/**
 * Reports the steps of an offer preload (load, resource download, failure, ready) to the report address.
 */
public class OfferTracker {
    private static final String TAG = "OfferTracker";

    public static void track(Context context, String message, String placement, String extra, String url) {
        send(context, "offer_load", message, placement, extra, url);
    }

    public static void trackDownload(Context context, String message, String offerId, boolean debugMode, String url) {
        send(context, "offer_download", message, offerId, "", url);
    }

    public static void trackFailure(Context context, String message, String offerId, boolean debugMode, String url) {
        send(context, "offer_failure", message, offerId, "", url);
    }

    public static void trackReady(Context context, String campaignId, String offerId) {
        // Ready reports carry no message or URL, and the campaign id travels in the extra field.
        send(context, "offer_ready", "", offerId, campaignId, "");
    }

    private static void send(Context context, String key, String message, String id, String extra, String url) {
        Log.d(TAG, key + " " + id + ": " + message);
        // The key is a fixed constant and goes in as is; every other value goes through Uri.encode
        // so that an '&' or '=' inside a message cannot split the query.
        new EventReporter(context).send("key=" + key + "&msg=" + Uri.encode(message) + "&id=" + Uri.encode(id)
                + "&extra=" + Uri.encode(extra) + "&url=" + Uri.encode(url));
    }
}
