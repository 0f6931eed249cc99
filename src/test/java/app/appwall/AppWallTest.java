/*
 * Runs AppWallAdapter with one FAMILY ad unit against a local MockWebServer. dispatcher.reset
 * starts the load and the listener records "loaded" or "failed" into heard. A loaded AppWallAd's
 * show2 then opens AdFamilyActivity, which the test builds from that intent to check the listed
 * apps.
 */
package app.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.library.adfamily.AdFamilyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.core.AdListener2;
import ads.core.AdsManager;
import app.ads.HouseAds;
import app.ads.MatrixAdSdk;
import f.a.b.b.g.AdHelper;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest {
    private final MockWebServer server = new MockWebServer();
    private final StringBuilder heard = new StringBuilder();
    private Activity activity;
    private AppWallAdapter wall;

    @Before
    public void setUp() throws Exception {
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.init(activity.getApplication());
        MatrixAdSdk.appWallServerUrl = server.url("/api/v2").toString();
        wall = new AppWallAdapter(activity);
        wall.adUnits = AdHelper.parseAdUnits("[{\"network\":\"FAMILY\",\"id\":\"wall\"}]");
        wall.listener = new AdListener2() {
            @Override
            public void onAdLoaded() {
                heard.append("loaded");
            }

            @Override
            public void onAdFailedToLoad() {
                heard.append("failed");
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theAppWallOpensAdFamilyActivityListingTheApps() throws Exception {
        server.enqueue(HouseAds.threeAds());
        wall.dispatcher.reset();
        // Comparing the whole string also catches an extra failure callback, which would be
        // appended next to "loaded".
        HouseAds.waitFor(() -> heard.length() > 0);
        assertEquals("loaded", heard.toString());

        ((AppWallAd) wall.dispatcher.currentAd).show2();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdFamilyActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the screen is built by hand from the
        // captured intent.
        AdFamilyActivity screen = Robolectric.buildActivity(AdFamilyActivity.class, intent).setup().get();
        ListView list = screen.findViewById(id(screen, "ad_family_app_wall_list_content"));
        // the first app big, a header, then one row of the two other apps
        assertEquals(3, list.getAdapter().getCount());
        View big = list.getAdapter().getView(0, null, list);
        // The big entry shows the first ad's head.
        assertEquals("Unit Pro", ((TextView) big.findViewById(id(screen, "ad_family_app_wall_big_headline"))).getText().toString());
    }

    @Test
    public void withTheServerDownTheCallerHearsTheFailure() throws Exception {
        // Shut down before the load, so the request cannot connect.
        server.shutdown();
        wall.dispatcher.reset();
        HouseAds.waitFor(() -> heard.length() > 0);

        assertEquals("failed", heard.toString());
        // After the failure the current ad also reports that it is not ready.
        assertTrue(!((AppWallAd) wall.dispatcher.currentAd).isReady());
    }

    /**
     * Resolves a view id by name in the activity's package at runtime; getIdentifier returns 0
     * when no such id exists, and findViewById would then give null.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
