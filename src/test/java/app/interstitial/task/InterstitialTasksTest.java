/*
 * Checks three runnables against an interstitial activity whose fields the test fills in directly:
 * a WebView in g1 that is also the content view, a ProgressBar in h1, and an AdInfo marked
 * reportable in f1.
 */
package app.interstitial.task;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.mbridge.msdk.interstitial.view.MBInterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import h.g.a.common.model.AdInfo;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTasksTest {

    @Test
    public void theTasksHideAndShowTheViews() {
        MBInterstitialActivity activity = Robolectric.buildActivity(MBInterstitialActivity.class).setup().get();
        activity.g1 = new WebView(activity);
        activity.setContentView(activity.g1);
        activity.h1 = new ProgressBar(activity);
        activity.f1 = new AdInfo();
        activity.f1.reportable = true;
        new HideWebViewRunnable(activity).run();
        assertEquals(View.GONE, activity.g1.getVisibility());
        // ReportRunnable shows the WebView at once but hides the progress bar only through work
        // posted to the main looper, so the looper is idled before that check.
        new ReportRunnable(activity).run();
        assertEquals(View.VISIBLE, activity.g1.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.h1.getVisibility());
        // The bar is made visible again so that HideProgressRunnable's own effect can be seen.
        activity.h1.setVisibility(View.VISIBLE);
        new HideProgressRunnable(activity).run();
        assertEquals(View.GONE, activity.h1.getVisibility());
    }
}
