package ads.common.report;

import android.content.Context;

import com.ads.sdk.core.service.report.EventReporter;

import h.g.a.common.util.DeviceInfo;

/**
 * Sends the SDK's reports to the report address.
 */
public final class AdUtils {
    /** Tag of this run of the SDK. */
    public static String sessionTag = "";

    public static void sendReport(Context context, String report, String unitId) {
        // Without a context nothing is sent.
        if (context != null) {
            new EventReporter(context).send(report);
        }
    }

    /** Reports a banner that failed to load (the load report with its reason). */
    public static void reportLoadFailed(Context context, String reason, String unitId, boolean headerBidding) {
        if (context != null) {
            // hb=1 is added only for header-bidding loads, as in BannerEvent.
            sendReport(context, "key=2000048&network_type=" + DeviceInfo.getNetworkType(context) + "&unit_id=" + unitId
                    + "&reason=" + reason + "&result=2" + (headerBidding ? "&hb=1" : ""), unitId);
        }
    }
}
