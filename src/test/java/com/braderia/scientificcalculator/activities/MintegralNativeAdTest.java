/*
 * Runs the app from the splash screen to the exit dialog, with every ad address pointed at one
 * loopback MockWebServer. The dispatcher records /track/ requests and answers any placement other
 * than native with 404. It answers native with one ad whose impression and click tracking
 * addresses are on the same server. The test waits for NativeAdManager to hold an ad, presses
 * back, and checks the dialog's ad views and the app id that was sent. It then taps the call to
 * action and expects a view intent, followed by the click track after the impression.
 */
package com.braderia.scientificcalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.adkit.sdk.base.app.AdSdk;
import com.braderia.scientificcalculator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.HouseAds;
import app.ads.MatrixAdSdk;
import app.ads.NativeAdManager;
import h.g.a.setting.AdStore;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The exit dialog's native ad from the Mintegral unit, asked of the ad server (AdStore.adServerUrl)
 * when no other network fills: Agree, back on the home page (its impression address is requested), a
 * tap on the call to action (its click address).
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralNativeAdTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Captured when the test instance is created, before setUp replaces it, so tearDown can
     * restore it.
     */
    private final String houseAdsUrl = MatrixAdSdk.serverUrl;
    private String nativeAppId;
    /**
     * Copy-on-write because the server's threads add paths while the test thread polls and
     * compares the list.
     */
    private final List<String> tracked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/track/")) {
                    tracked.add(request.getPath());
                    return new MockResponse();
                }
                if (!"native".equals(request.getRequestUrl().queryParameter("placement_id"))) {
                    return new MockResponse().setResponseCode(404);
                }
                // Keeps the app_id of the latest native request, to compare with the "app1" set in
                // setUp.
                nativeAppId = request.getRequestUrl().queryParameter("app_id");
                return new MockResponse().setBody("{\"status\":1,\"data\":{\"ads\":[{\"id\":\"c1\",\"title\":\"Mint Maths\","
                        + "\"desc\":\"Practice\",\"cta_text\":\"Get it\",\"click_url\":\"https://click.example/c1\","
                        + "\"impression_urls\":[\"" + server.url("/track/imp") + "\"],\"click_urls\":[\"" + server.url("/track/clk") + "\"]}]}}");
            }
        });
        // Binds to the loopback address on a free port.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // Both the ad server and house-ads addresses lead to this server, and tearDown resets them
        // along with the app id.
        AdStore.getInstance().adServerUrl = server.url("/ads").toString();
        MatrixAdSdk.serverUrl = server.url("/adhousev2").toString();
        AdSdk.getInstance().appId = "app1";
    }

    @After
    public void tearDown() throws Exception {
        AdStore.getInstance().adServerUrl = "";
        MatrixAdSdk.serverUrl = houseAdsUrl;
        AdSdk.getInstance().appId = "";
        server.shutdown();
    }

    @Test
    public void theExitDialogShowsTheCampaignTracksItAndItsCallToActionOpensTheClickUrl() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.agree).performClick();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Blocks until the native ad has loaded, so the back press has an ad to show.
        HouseAds.waitFor(() -> NativeAdManager.instance.nativeAd != null);

        home.onBackPressed();
        View ad = home.mDialogExitWithAdMatrix.adContainer;
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Mint Maths", ((TextView) ad.findViewById(R.id.nativeSecondView)).getText().toString());
        assertEquals("Get it", ((TextView) ad.findViewById(R.id.nativeCallToButton)).getText().toString());
        assertEquals("app1", nativeAppId);
        HouseAds.waitFor(() -> tracked.contains("/track/imp"));
        // Showing the ad fires its impression address exactly once, before any click.
        assertEquals(List.of("/track/imp"), tracked);

        ad.findViewById(R.id.nativeCallToButton).performClick();
        // The tap must start an ACTION_VIEW intent on the ad's click_url, read here from the
        // application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://click.example/c1", opened.getDataString());
        // The click tracking request arrives asynchronously, after which the list must hold both
        // paths, impression first.
        HouseAds.waitFor(() -> tracked.size() == 2);
        assertEquals(List.of("/track/imp", "/track/clk"), tracked);
    }
}
