/*
 * Sends a campaign show report by handing EventReporter a query string built from the request
 * fields and the unit id.
 */
package app.common.service.report;

import android.content.Context;

import com.ads.sdk.core.service.report.EventReporter;

import app.common.entity.ReportRequest;

/**
 * Sends campaign reports to the report address.
 */
public final class ReportSender {

    public static void send(ReportRequest request, Context context, String unitId) {
        // Values are concatenated as they are, in the order rid, cid, reportable, unit_id.
        new EventReporter(context).send("rid=" + request.requestId + "&cid=" + request.adId
                + "&reportable=" + request.reportable + "&unit_id=" + unitId);
    }
}
