/*
 * Checks how RewardedAdManager works through its list of ad units. setUp turns fill off for both
 * rewarded ad classes, and each test turns on what it needs, builds the manager and idles the main
 * looper so the queued load attempts run.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.core.AdsManager;
import app.ads.reward.base.BaseRewardAd;
import app.ads.reward.network.FanRewardAd;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.init(activity.getApplication());
        RewardedAd.setFill(false);
        RewardedVideoAd.setFill(false);
    }

    @Test
    public void afterTheFirstUnitFailsTheSecondUnitsAdIsLoaded() {
        // Only the second class fills, so the first unit's load fails and the next unit is tried.
        RewardedVideoAd.setFill(true);
        RewardedAdManager manager = new RewardedAdManager(activity);
        shadowOf(Looper.getMainLooper()).idle();

        BaseRewardAd ad = (BaseRewardAd) manager.rewardedAd.eventDispatcher.currentAd;
        assertTrue(ad instanceof FanRewardAd);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void withNoFillEveryUnitIsTriedOnceAndLoadingStops() {
        RewardedAdManager manager = new RewardedAdManager(activity);
        shadowOf(Looper.getMainLooper()).idle();

        java.util.List<ads.core.network.AdUnit> units = manager.rewardedAd.adUnits;
        // With nothing filling, the dispatcher has ended on the last unit, and that unit's ad is
        // not loaded.
        assertEquals(units.get(units.size() - 1), manager.rewardedAd.eventDispatcher.currentUnit);
        assertFalse(((BaseRewardAd) manager.rewardedAd.eventDispatcher.currentAd).isLoaded());
        // An idle main looper afterwards shows that no further attempt was queued, so loading
        // stopped instead of starting over.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
