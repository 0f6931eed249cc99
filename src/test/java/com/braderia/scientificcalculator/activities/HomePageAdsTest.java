/*
 * Runs SplashActivity and HomePageActivity under Robolectric, using the ad classes' static setFill
 * switches and a loopback MockWebServer. The server stands in for the house ad server
 * (MatrixAdSdk.serverUrl) and, in the last two tests, also for the ad server and event report
 * URLs. Each test goes through agreeAndOpenHomePage and then waits with HouseAds.waitFor on
 * request counts or view state. Before asserting that a slot stays hidden, a test drains the main
 * looper with idle. tearDown resets the static URLs and the banner and rewarded fills, so the next
 * test starts from empty URLs and no fill.
 */
package com.braderia.scientificcalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.sdk.core.service.report.EventReporter;
import com.braderia.scientificcalculator.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.banner.mintegral.MintegralBannerAd;
import app.ads.HouseAds;
import app.ads.MatrixAdSdk;
import app.ads.NativeAdManager;
import app.ads.RewardedAdManager;
import app.ads.reward.base.BaseRewardAd;
import app.banner.BannerAdView;
import h.g.a.setting.AdStore;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The home page's ads as a new user meets them: Agree on the splash screen, then the banner under
 * the tabs, the rewarded ad loading, and back's exit dialog with the native ad preloaded at start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageAdsTest {
    private final MockWebServer houseAds = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Fill starts off for these three; each test turns on only what it needs.
        AdLoader.setFill(false);
        com.facebook.ads.NativeAd.setFill(false);
        com.facebook.ads.AdView.setFill(false);
        // Port 0 picks a free port, so serverUrl must be set again after every start.
        houseAds.start(InetAddress.getLoopbackAddress(), 0);
        MatrixAdSdk.serverUrl = houseAds.url("/adhousev2").toString();
    }

    @After
    public void tearDown() throws Exception {
        AdStore.getInstance().adServerUrl = "";
        EventReporter.reportUrl = "";
        AdView.setFill(false);
        RewardedAd.setFill(false);
        houseAds.shutdown();
    }

    private static HomePageActivity agreeAndOpenHomePage() {
        // setup takes the splash through create, start and resume, so agree is clickable at once.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.agree).performClick();
        // The home page is built from the Intent the splash started on agree, so it starts with
        // whatever that Intent carries.
        return Robolectric.buildActivity(HomePageActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theFilledBannerShowsAndBackShowsThePreloadedNativeAd() throws Exception {
        AdView.setFill(true);
        RewardedAd.setFill(true);
        // One response of three ads is queued; the banner and rewarded slots fill from their own
        // switches.
        houseAds.enqueue(HouseAds.threeAds());
        HomePageActivity home = agreeAndOpenHomePage();
        // The native preload completes off the main thread, so the test waits for it before
        // touching the dialog.
        HouseAds.waitFor(() -> NativeAdManager.instance.nativeAd != null);

        ViewGroup container = home.findViewById(R.id.home_banner_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The BannerAdView's first child being an AdView shows the filled unit was the one placed.
        assertTrue(((BannerAdView) container.getChildAt(0)).getChildAt(0) instanceof AdView);
        assertTrue(((BaseRewardAd) RewardedAdManager.instance.rewardedAd.eventDispatcher.currentAd).isLoaded());

        // The dialog shows the preloaded native ad at once, with no wait, unlike the
        // failed-preload test below.
        home.onBackPressed();
        View ad = home.mDialogExitWithAdMatrix.adContainer;
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Unit Pro", ((TextView) ad.findViewById(R.id.nativeSecondView)).getText().toString());
        assertEquals("Install 0", ((TextView) ad.findViewById(R.id.nativeCallToButton)).getText().toString());
    }

    /** The house server fails its first `failures` requests and answers the rest with three ads. */
    private void failHouseAds(int failures) {
        houseAds.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Sequence numbers count this server's requests from 0, so failures = 2 fails
                // requests 0 and 1 and serves three ads from the third on; Integer.MAX_VALUE fails
                // them all.
                return request.getSequenceNumber() < failures ? new MockResponse().setResponseCode(500) : HouseAds.threeAds();
            }
        });
    }

    private void idle() throws Exception {
        // Twenty rounds of draining the main looper with 10 ms sleeps, about 200 ms, let work
        // posted from background threads run; it waits for no condition.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void withNoFillTheBannerSlotAndTheDialogsAdSlotStayHidden() throws Exception {
        failHouseAds(Integer.MAX_VALUE);
        HomePageActivity home = agreeAndOpenHomePage();
        // the native preload's and the house banner's requests, the last units of both waterfalls
        HouseAds.waitFor(() -> houseAds.getRequestCount() == 2);
        idle();

        ViewGroup container = home.findViewById(R.id.home_banner_container);
        // Still 2 after idling shows that neither failed load made another request in that time.
        assertEquals(2, houseAds.getRequestCount());
        assertEquals(View.GONE, container.getVisibility());

        // the dialog's own load fails too
        home.onBackPressed();
        // The third request is the dialog's load, which also gets a 500.
        HouseAds.waitFor(() -> houseAds.getRequestCount() == 3);
        idle();
        assertEquals(View.GONE, home.mDialogExitWithAdMatrix.adContainer.getVisibility());
    }

    @Test
    public void whenTheStartsNativeAdFailedTheExitDialogLoadsItsOwn() throws Exception {
        // The two failures are spent on the native preload and the house banner, so the dialog's
        // later request gets the three ads.
        failHouseAds(2);
        HomePageActivity home = agreeAndOpenHomePage();
        HouseAds.waitFor(() -> houseAds.getRequestCount() == 2);
        idle();

        home.onBackPressed();
        View ad = home.mDialogExitWithAdMatrix.adContainer;
        assertTrue(home.mDialogExitWithAdMatrix.isShowing());
        // With no preloaded ad, the dialog opens with its ad slot hidden until its own load
        // completes.
        assertEquals(View.GONE, ad.getVisibility());
        HouseAds.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Unit Pro", ((TextView) ad.findViewById(R.id.nativeSecondView)).getText().toString());
    }

    /**
     * Server dispatcher threads append to these while the test reads them, hence copy-on-write
     * lists.
     */
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final List<String> tracked = new CopyOnWriteArrayList<>();

    /** From Agree, the home page's MINTEGRAL unit shows the local ad server's image campaign c1. */
    private ads.banner.view.BannerAd showMintegralImageCampaign(String trackingFields) throws Exception {
        // A 4x4 PNG served at /img gives the image campaign a bitmap that decodes.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // trackingFields is spliced in right after click_url, so it must be empty or start with a
        // comma.
        String campaign = "{\"status\":1,\"data\":{\"request_id\":\"r7\",\"ads\":[{\"id\":\"c1\",\"image_url\":\""
                + houseAds.url("/img") + "\",\"click_url\":\"https://shop.example/c1\"" + trackingFields + "}]}}";
        houseAds.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/report")) {
                    reports.add(request.getBody().readUtf8());
                    return new MockResponse();
                }
                if (path.startsWith("/track/")) {
                    tracked.add(path);
                    return new MockResponse();
                }
                return path.startsWith("/img") ? new MockResponse().setBody(new Buffer().write(png.toByteArray()))
                        : path.startsWith("/ad?") ? new MockResponse().setBody(campaign) : new MockResponse().setResponseCode(500);
            }
        });
        // Both are static and are cleared again in tearDown.
        AdStore.getInstance().adServerUrl = houseAds.url("/ad").toString();
        EventReporter.reportUrl = houseAds.url("/report").toString();

        HomePageActivity home = agreeAndOpenHomePage();
        ViewGroup container = home.findViewById(R.id.home_banner_container);
        HouseAds.waitFor(() -> container.getVisibility() == View.VISIBLE);
        // The cast fails the test if any other unit became the current ad.
        MintegralBannerAd mintegral = (MintegralBannerAd) ((BannerAdView) container.getChildAt(0)).dispatcher.currentAd;
        ads.banner.view.BannerAd banner = mintegral.bannerView.bannerController.bannerView;
        // The campaign is shown through fallbackImage, and the test waits for adDisplayed before
        // returning.
        assertTrue(banner.fallbackImage.isShown());
        HouseAds.waitFor(() -> banner.adDisplayed);
        assertTrue(banner.adDisplayed);
        return banner;
    }

    @Test
    public void theMintegralUnitShowsTheAdServersImageCampaignAndReportsItsTap() throws Exception {
        ads.banner.view.BannerAd banner = showMintegralImageCampaign("");

        banner.fallbackImage.performClick();
        // The tap starts an activity whose data is the campaign's click_url.
        assertEquals("https://shop.example/c1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        HouseAds.waitFor(() -> reports.toString().contains("click=1"));
        assertTrue(reports.toString(), reports.toString().contains("cid=c1&unit_id=banner&click=1&click_x="));
        // The report carries the campaign id, unit, click flag and tap position, plus rid_n taken
        // from the response's request_id r7.
        assertTrue(reports.toString(), reports.toString().contains("&rid_n=r7"));
        // With no tracking fields in the campaign, no /track/ address may be requested.
        assertTrue(tracked.toString(), tracked.isEmpty());
    }

    @Test
    public void theMintegralCampaignsTrackingAddressesAreRequestedWhenShownRenderedAndTapped() throws Exception {
        String track = houseAds.url("/track/").toString();
        ads.banner.view.BannerAd banner = showMintegralImageCampaign(",\"impression_urls\":[\"" + track + "imp\"],\"click_urls\":[\""
                + track + "clk\"],\"landing_track_url\":\"" + track + "landing\",\"notify_url\":\"" + track + "notify\",\"track_urls\":[\"" + track + "list\"]");
        // Showing the campaign requests three of the five addresses; they are compared as a set
        // because they can arrive in any order.
        HouseAds.waitFor(() -> tracked.size() == 3);
        assertEquals(Set.of("/track/landing", "/track/notify", "/track/list"), new HashSet<>(tracked));

        // The page script's render answer (JsCallback) shows the campaign's copy, whose impression is tracked.
        banner.jsCallback.onResult(true, "{}");
        // Only after the render answer does the impression address follow, as the fourth request.
        HouseAds.waitFor(() -> tracked.size() == 4);
        assertEquals("/track/imp", tracked.get(3));

        // Only the tap requests the click address, from the copy that BannerClickListener makes.
        banner.fallbackImage.performClick();
        HouseAds.waitFor(() -> tracked.size() == 5);
        // The click address is requested only on the tap, as the fifth request.
        assertEquals("/track/clk", tracked.get(4));
    }
}
