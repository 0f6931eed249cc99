/*
 * Drives BannerController through a local MockWebServer that serves the banner JSON, a small PNG,
 * and an empty reply for reports. setUp stores a default setting for unit u1, builds a
 * BannerAdView inside an activity with a listener that logs each event name in order, and wires
 * the controller to the view. load sets the answer, requests an ad and waits. The tests cover an
 * image campaign and its close button, an HTML campaign in a web view, and an empty ad list.
 */
package app.banner2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import com.adkit.sdk.base.app.AdSdk;
import com.ads.sdk.core.service.report.EventReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import ads.banner.task.BannerListenerImpl;
import ads.core2.AdSize2;
import app.api.BannerAdView;
import h.g.a.setting.AdSetting;
import h.g.a.setting.AdStore;
import host.events.BannerEventListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class BannerControllerTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private String banner;
    private BannerAdView view;
    private BannerController controller;

    @Before
    public void setUp() throws Exception {
        // A 4 by 4 bitmap encoded as PNG gives the image path a real picture that can be decoded.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        final Buffer image = new Buffer().write(png.toByteArray());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/report")) {
                    return new MockResponse();
                }
                if (request.getPath().startsWith("/img")) {
                    // clone gives each reply its own copy, since reading an okio Buffer consumes
                    // it and the image could otherwise be served only once.
                    return new MockResponse().setBody(image.clone());
                }
                // Every other path gets whatever JSON the current test has put in banner.
                return new MockResponse().setBody(banner);
            }
        });
        server.start();
        AdSdk.getInstance().context = RuntimeEnvironment.getApplication();
        AdStore.getInstance().adServerUrl = server.url("/banner").toString();
        EventReporter.reportUrl = server.url("/report").toString();
        AdSetting setting = AdSetting.createDefault("u1");
        setting.videoFlag = 1;
        // Stored under the app id followed by "_u1", matching the unit id passed to the controller
        // below.
        AdStore.getInstance().settings.put(AdSdk.getInstance().getAppId() + "_u1", setting);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BannerAdView(activity);
        // The view is put on screen so the parent checks below have a real parent to compare
        // against.
        activity.setContentView(view);
        view.eventListener = new BannerEventListener() {
            public void onLoadFailed() { events.add("failed"); }
            public void onLoadSuccessed() { events.add("loaded"); }
            public void onLogImpression() { events.add("shown"); }
            public void onClick() { events.add("click"); }
            public void onCloseBanner() { events.add("closed"); }
        };
        controller = new BannerController(view, new AdSize2(5, 320, 50), "p1", "u1");
        view.bannerController = controller;
        controller.listener = new BannerListenerImpl(view);
        controller.setInteractive(true);
        controller.setVisible(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void load(String campaign, String event) throws Exception {
        // The campaign text goes straight into the ads array, so an empty string yields an empty
        // array.
        banner = "{\"status\":1,\"data\":{\"request_id\":\"r1\",\"ads\":[" + campaign + "]}}";
        controller.requestAd();
        // Polls up to 300 passes of 10 ms and stops when the named event arrives or a web view
        // exists; "none" never arrives, so the HTML test waits for the web view alone.
        for (int i = 0; i < 300 && !events.contains(event) && (controller.bannerView == null || controller.bannerView.webView == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCloseButtonOfAShownImageCampaignRemovesIt() throws Exception {
        load("{\"id\":\"c1\",\"image_url\":\"" + server.url("/img") + "\",\"click_url\":\"https://shop.example/c1\"}", "shown");
        assertEquals("shown", events.get(events.size() - 1));
        // An image campaign ends with the fallback image attached to the banner view and "shown"
        // as the latest event.
        assertEquals(view, controller.bannerView.fallbackImage.getParent());

        controller.bannerView.closeButton.performClick();
        assertNull(controller.bannerView.fallbackImage.getParent());
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void loadsAnHtmlCampaignIntoTheWebView() throws Exception {
        load("{\"id\":\"c2\",\"banner_html\":\"<p>Sale</p>\",\"banner_url\":\"https://shop.example/\"}", "none");
        WebView web = controller.bannerView.webView;
        assertEquals(view, web.getParent());
        // The shadow records the HTML that was passed to loadDataWithBaseURL.
        assertEquals("<p>Sale</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anEmptyResponseFails() throws Exception {
        load("", "failed");
        assertEquals("failed", events.get(0));
        // With no ads, failure is the first event and no banner view is created.
        assertNull(controller.bannerView);
    }
}
