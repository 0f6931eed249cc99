package com.braderia.scientificcalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.net.InetAddress;

import app.ads.HouseAds;
import app.ads.MatrixAdSdk;
import app.ads.NativeAdManager;
import app.ads.RewardedAdManager;
import app.ads.reward.base.BaseRewardAd;
import app.banner.BannerAdView;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The home page's ads as a new user meets them: Agree on the splash screen, then the banner under
 * the tabs, the rewarded ad loading, and back's exit dialog with the native ad preloaded at start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageAdsTest {
    private final MockWebServer houseAds = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AdLoader.setFill(false);
        com.facebook.ads.NativeAd.setFill(false);
        com.facebook.ads.AdView.setFill(false);
        houseAds.start(InetAddress.getLoopbackAddress(), 0);
        MatrixAdSdk.serverUrl = houseAds.url("/adhousev2").toString();
    }

    @After
    public void tearDown() throws Exception {
        AdView.setFill(false);
        RewardedAd.setFill(false);
        houseAds.shutdown();
    }

    private static HomePageActivity agreeAndOpenHomePage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.agree).performClick();
        return Robolectric.buildActivity(HomePageActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theFilledBannerShowsAndBackShowsThePreloadedNativeAd() throws Exception {
        AdView.setFill(true);
        RewardedAd.setFill(true);
        houseAds.enqueue(HouseAds.threeAds());
        HomePageActivity home = agreeAndOpenHomePage();
        HouseAds.waitFor(() -> NativeAdManager.instance.nativeAd != null);

        ViewGroup container = home.findViewById(R.id.home_banner_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(((BannerAdView) container.getChildAt(0)).getChildAt(0) instanceof AdView);
        assertTrue(((BaseRewardAd) RewardedAdManager.instance.rewardedAd.eventDispatcher.currentAd).isLoaded());

        home.onBackPressed();
        View ad = home.mDialogExitWithAdMatrix.adContainer;
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Unit Pro", ((TextView) ad.findViewById(R.id.nativeSecondView)).getText().toString());
        assertEquals("Install 0", ((TextView) ad.findViewById(R.id.nativeCallToButton)).getText().toString());
    }

    @Test
    public void withNoFillTheBannerSlotAndTheDialogsAdSlotStayHidden() throws Exception {
        houseAds.enqueue(new MockResponse().setResponseCode(500));
        houseAds.enqueue(new MockResponse().setResponseCode(500));
        HomePageActivity home = agreeAndOpenHomePage();
        // the native preload's and the house banner's requests, the last units of both waterfalls
        HouseAds.waitFor(() -> houseAds.getRequestCount() == 2);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        ViewGroup container = home.findViewById(R.id.home_banner_container);
        assertEquals(2, houseAds.getRequestCount());

        assertEquals(View.GONE, container.getVisibility());
        home.onBackPressed();
        assertEquals(View.GONE, home.mDialogExitWithAdMatrix.adContainer.getVisibility());
    }
}
