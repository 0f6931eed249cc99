/*
 * Shares a main-thread Handler and a header-bidding flag among the banner tasks, which read
 * headerBidding from it when they run. post queues the load-failure steps on the main looper. The
 * listener callback, stopLoading and the failure report therefore run on the UI thread, in the
 * order they were posted.
 */
package ads.banner.task;

import android.os.Handler;
import android.os.Looper;

import ads.banner.callback.BannerCallback;
import com.adkit.sdk.base.app.AdSdk;
import ads.common.report.AdUtils;
import ads.listener.BannerAdListener;
import app.banner2.AdCallbackHolder;
import host.events.BannerEventListener;

public class BannerPoster {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean headerBidding;

    public final void post(final BannerCallback callback, final String result, final String unitId) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    // The flag is read when the Runnable runs, not when post is called, so a
                    // change made in between is what gets reported.
                    boolean bidding = headerBidding;
                    AdCallbackHolder holder = (AdCallbackHolder) callback;
                    BannerAdListener adListener = holder.controller.listener;
                    if (adListener != null) {
                        BannerListenerImpl impl = (BannerListenerImpl) adListener;
                        BannerEventListener eventListener = impl.bannerView.eventListener;
                        if (eventListener != null) {
                            eventListener.onLoadFailed();
                        }
                    }
                    holder.controller.stopLoading();
                    AdUtils.reportLoadFailed(AdSdk.getInstance().context, result, holder.controller.unitId, bidding);
                }
            }
        });
    }
}
