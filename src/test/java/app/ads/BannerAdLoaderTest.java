package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.banner.mintegral.NativeBanner;
import ads.core.AdsManager;
import app.banner.BannerAdView;

@RunWith(RobolectricTestRunner.class)
public class BannerAdLoaderTest {
    private FrameLayout container;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.init(activity.getApplication());
        AdView.setFill(false);
        com.facebook.ads.AdView.setFill(false);
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void aFilledUnitShowsTheNetworksBannerInTheContainer() {
        AdView.setFill(true);
        container.setVisibility(View.GONE);
        new BannerAdLoader(null, container).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, container.getVisibility());
        BannerAdView banner = (BannerAdView) container.getChildAt(0);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
    }

    @Test
    public void withNoFillTheContainerIsHiddenAfterEveryUnitFailed() throws Exception {
        MatrixAdSdk.serverUrl = "http://127.0.0.1:9/adhousev2";
        new BannerAdLoader(null, container).run();
        HouseAds.waitFor(() -> container.getVisibility() == View.GONE);

        assertEquals(View.GONE, container.getVisibility());
        BannerAdView banner = (BannerAdView) container.getChildAt(0);
        assertTrue(banner.dispatcher.currentAd instanceof NativeBanner);
    }
}
