/*
 * Makes the host activity's WebView visible and, only if the WebView exists, checks the activity's
 * AdInfo. When that AdInfo is flagged reportable, it sends a ReportRequest with the ad's request
 * id and ad id and then posts a further task on the WebView. An exception from sending is printed
 * and swallowed.
 */
package app.interstitial.task;

import android.view.View;
import android.webkit.WebView;

import com.mbridge.msdk.interstitial.view.MBInterstitialActivity;

import h.g.a.common.model.AdInfo;
import app.common.entity.ReportRequest;
import app.common.service.report.ReportSender;

/**
 * Task that reveals the interstitial WebView and reports the ad when its campaign is reportable.
 */
public final class ReportRunnable implements Runnable {

    public final MBInterstitialActivity activity;

    public ReportRunnable(MBInterstitialActivity host) {
        this.activity = host;
    }

    @Override
    public final void run() {
        WebView webView = activity.g1;
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);

            MBInterstitialActivity host = activity;
            AdInfo adInfo = activity.f1;

            // Skips the report when f1 is null, matching the guarded check
            // below.
            if (adInfo != null && adInfo.reportable) {
                try {
                    ReportRequest reportRequest = new ReportRequest();
                    reportRequest.requestId = adInfo.getRequestId();
                    reportRequest.adId = activity.f1.adId;
                    // This is always 1 here, because the guard above passes only when reportable
                    // is true.
                    reportRequest.reportable = activity.f1.reportable ? 1 : 0;
                    ReportSender.send(reportRequest, activity.getApplicationContext(), activity.e1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The same check is repeated outside the try, so the post still happens when sending
            // the report throws.
            if (host.f1 != null && host.f1.reportable) {
                host.g1.post(host.new b());
            }
        }
    }
}
