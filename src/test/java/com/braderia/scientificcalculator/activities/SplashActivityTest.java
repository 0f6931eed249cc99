/*
 * Tests the splash screen: the privacy policy on the first run, and the ad waterfall that runs
 * after the policy has been agreed to. A MockWebServer on a free loopback port answers the
 * house-ad requests; its URL is written into the static MatrixAdSdk.serverUrl before each test.
 * InterstitialAd.setFill decides whether the interstitial unit fills. Each waterfall test checks
 * whether the home page opens straight away or only after an ad is closed. secondStart stores the
 * agreement first, and awaitStarted polls, because the ad requests finish on other threads.
 */
package com.braderia.scientificcalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.library.adfamily.AdFamilyActivity;
import com.braderia.scientificcalculator.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ads.AppPreferences;
import app.ads.MatrixAdSdk;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final MockWebServer houseAds = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose any free port, so tests never clash over a fixed one.
        houseAds.start(java.net.InetAddress.getLoopbackAddress(), 0);
        // The server URL is static, so every test overwrites it before any activity is built.
        MatrixAdSdk.serverUrl = houseAds.url("/adhousev2").toString();
    }

    @After
    public void tearDown() throws Exception {
        // Fill is a static switch; resetting it keeps a filled interstitial from leaking into the
        // next test.
        InterstitialAd.setFill(false);
        houseAds.shutdown();
    }

    /** The app's start also preloads the exit dialog's native ad from the same server. */
    private void answerEvery(MockResponse response) {
        // A dispatcher answers every request with the same response, whatever its path or order,
        // instead of a queue that could run dry.
        houseAds.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return response;
            }
        });
    }

    private static SplashActivity secondStart() {
        // With agree_policy already true, the splash skips the policy and shows the loading text,
        // which the two assertions confirm.
        AppPreferences.INSTANCE.prefs.edit().putBoolean("agree_policy", true).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loading_text).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.agree).getVisibility());
        return splash;
    }

    /** Runs the main looper until the activity starts another one (the ad requests run on other threads). */
    private static Intent awaitStarted(SplashActivity splash) throws InterruptedException {
        // Polls up to 250 rounds, idling the looper and then sleeping 20 ms, so about 5 s of sleep
        // in all; on timeout it returns null, and the caller's getComponent then fails the test.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(splash).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void firstStartShowsThePolicyAndAgreeOpensTheHomePage() {
        // No agreement is stored before this build, so the policy is shown and the loading text is
        // hidden.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView policy = splash.findViewById(R.id.policy);
        assertEquals(View.VISIBLE, policy.getVisibility());
        assertTrue(policy.getText().toString().contains("Privacy Policy"));
        assertEquals(View.GONE, splash.findViewById(R.id.loading_text).getVisibility());

        // One click stores the agreement, starts the home page and finishes the splash, all
        // without idling the looper.
        splash.findViewById(R.id.agree).performClick();
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppPreferences.INSTANCE.prefs.getBoolean("agree_policy", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoFillEveryUnitFailsAndTheHomePageOpens() throws Exception {
        // A 500 status for every request makes the house ad fail too, so no unit of the waterfall
        // has an ad to show.
        answerEvery(new MockResponse().setResponseCode(500));
        SplashActivity splash = secondStart();
        Intent started = awaitStarted(splash);
        assertEquals(HomePageActivity.class.getName(), started.getComponent().getClassName());
        // the last unit of the waterfall is the house ad, asked from the house-ad server
        assertEquals("POST", houseAds.takeRequest(1, TimeUnit.SECONDS).getMethod());
    }

    @Test
    public void aFilledInterstitialIsShownAndItsCloseOpensTheHomePage() {
        // The interstitial unit fills, so the waterfall should stop at it and never reach the
        // house-ad server.
        InterstitialAd.setFill(true);
        SplashActivity splash = secondStart();
        // One idle of the main looper is enough for the filled ad to be shown.
        ShadowLooper.idleMainLooper();
        assertNotNull(InterstitialAd.lastShown);
        // once an ad shows, the 6 s timeout leaves the way on to the ad's close
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Six seconds later, no activity has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Dismissing the shown ad is what starts the home page.
        InterstitialAd.lastShown.dismiss();
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHouseInterstitialShowsTheServersAdAndItsCloseOpensTheHomePage() throws Exception {
        // One ad is served as a JSON array; its headline "Notes" and call to action "Install" are
        // the values checked on the ad screen.
        answerEvery(new MockResponse().setBody("[{\"packageName\":\"org.example.notes\",\"head\":\"Notes\","
                + "\"body\":\"Write things down\",\"iconUrl\":\"\",\"bannerUrl\":\"\",\"imageUrl\":\"\",\"callToAction\":\"Install\",\"rate\":4.5,\"rateCount\":120,"
                + "\"downloadCount\":5000,\"adUrl\":\"https://example.org/notes\"}]"));
        SplashActivity splash = secondStart();
        // With this response, the splash starts the house-ad activity instead of the home page.
        Intent adIntent = awaitStarted(splash);
        assertEquals(AdFamilyActivity.class.getName(), adIntent.getComponent().getClassName());

        // The ad screen built from that intent must show the served headline and call to action.
        AdFamilyActivity ad = Robolectric.buildActivity(AdFamilyActivity.class, adIntent).setup().get();
        TextView headline = ad.findViewById(R.id.ad_family_interstitial_headline);
        assertEquals("Notes", headline.getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.ad_family_interstitial_call_to_action)).getText().toString());

        // Closing the ad finishes its screen, and the splash then records the start of the home
        // page.
        ad.findViewById(R.id.ad_family_close_button).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
