/*
 * Runs once an ad set is stored on the controller. It reports a banner load event for that
 * campaign set, then marks the controller pending and asks it to show the banner. The report is a
 * query string built from the first ad's campaign id, the network type, the unit id, an optional
 * hb flag and the first ad's request id. Reporting errors are caught and printed, so showBanner
 * still runs.
 */
package ads.banner.task;

import android.content.Context;
import android.text.TextUtils;

import ads.banner.callback.BannerCallback;
import com.adkit.sdk.base.app.AdSdk;
import h.g.a.common.model.AdInfo;
import ads.common.report.AdUtils;
import app.base.service.report.EventQueue;
import h.g.a.common.util.DeviceInfo;
import app.banner2.AdCallbackHolder;
import app.banner2.BannerController;

import java.util.List;

public final class BannerReportTask implements Runnable {

    public final BannerPoster poster;
    public final BannerCallback listener;
    public final String unitId;

    public BannerReportTask(BannerPoster poster, BannerCallback listener, String unitId) {
        this.poster = poster;
        this.listener = listener;
        this.unitId = unitId;
    }

    @Override
    public final void run() {
        if (listener!=null){
            boolean headerBidding = poster.headerBidding;
            AdCallbackHolder holder = (AdCallbackHolder) listener;
            // With no campaign set the report is skipped, but the pending flag and showBanner
            // below still run.
            if (holder.controller.campaignSet != null) {
                Context context = AdSdk.getInstance().context;
                BannerController controller = holder.controller;
                List<AdInfo> adList = controller.campaignSet.ads;
                String adUnitId = controller.unitId;
                String sessionTag = AdUtils.sessionTag;
                if (context != null && adList != null) {
                    try {
                        // No report is sent for an empty ad list or an empty unit id; the context
                        // and the list were checked for null just above.
                        if (adList.size() > 0 && !TextUtils.isEmpty(adUnitId)) {
                            // Load report: batched when the sender supports it, otherwise sent directly
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("key=2000048&");
                            if (adList.size() > 0) {
                                buffer.append("cid=" + adList.get(0).campaignId + "&");
                            }
                            buffer.append("network_type=" + DeviceInfo.getNetworkType(context) + "&");
                            buffer.append("unit_id=" + adUnitId + "&");
                            String requestId;
                            // Both branches take the request id from the first ad, so one ad or
                            // several give the same tail, for example "unit_id=u1&hb=1&rid_n=r1"
                            // with header bidding on or "unit_id=u1&rid_n=r1" without.
                            if (adList.size() > 1) {
                                requestId = adList.get(0).getRequestId();
                                if (headerBidding) {
                                    buffer.append("hb=");
                                    buffer.append(1);
                                    buffer.append("&");
                                }
                                buffer.append("rid_n=" + requestId);
                            } else if (adList.size() == 1) {
                                requestId = adList.get(0).getRequestId();
                                if (headerBidding) {
                                    buffer.append("hb=");
                                    buffer.append(1);
                                    buffer.append("&");
                                }
                                buffer.append("rid_n=" + requestId);
                            }
                            if (EventQueue.getInstance().isReady()) {
                                EventQueue.getInstance().enqueue(buffer.toString());
                            } else {
                                AdUtils.sendReport(context, buffer.toString(), adUnitId);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            BannerController controller = holder.controller;
            // showBanner is called only while the controller still holds a context; isPending is
            // set first so it is already true when showBanner runs.
            if (controller.context != null) {
                controller.isPending = true;
                controller.showBanner();
            }
        }
    }

}
