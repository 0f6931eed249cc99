/*
 * Drives AdDialog against a local MockWebServer set as the house-ad server. loadAd fetches the
 * ads, adLoaded tells when they have arrived, and show should display only a loaded dialog. The
 * tests check what the first ad fills in and what its button opens, and that nothing shows when
 * the server is down.
 */
package ads.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import ads.core.AdsManager;
import app.ads.HouseAds;
import app.ads.MatrixAdSdk;
import app.ads.loader.net.RequestManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {
    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger finished = new AtomicInteger();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.init(activity.getApplication());
        MatrixAdSdk.serverUrl = server.url("/adhousev2").toString();
        // Counts every request the queue finishes, success or error, so the server-down test has
        // something to wait on when adLoaded never turns true.
        RequestManager.getInstance().requestQueue.addRequestFinishedListener(request -> finished.incrementAndGet());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheFirstHouseAdAndItsButtonOpensTheAdsUrl() throws Exception {
        server.enqueue(HouseAds.threeAds());
        AdDialog dialog = new AdDialog(activity);
        dialog.loadAd();
        HouseAds.waitFor(() -> dialog.adLoaded);
        dialog.show();

        assertTrue(dialog.isShowing());
        // The title comes from the head of the first of the three ads.
        assertEquals("Unit Pro", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.btn).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The button opens that first ad's adUrl with a view intent.
        assertEquals("market://details?id=com.example.app0", opened.getDataString());
    }

    @Test
    public void theButtonOfAnAdWithoutAnAdUrlOpensNothing() throws Exception {
        // One ad shaped like the first from HouseAds but with no adUrl field.
        server.enqueue(new MockResponse().setBody("[{\"packageName\":\"com.example.app0\",\"head\":\"Unit Pro\","
                + "\"body\":\"Body\",\"iconUrl\":\"\",\"bannerUrl\":\"\",\"imageUrl\":\"\",\"callToAction\":\"Install\","
                + "\"rate\":4.5,\"rateCount\":10,\"downloadCount\":1000}]"));
        AdDialog dialog = new AdDialog(activity);
        dialog.loadAd();
        HouseAds.waitFor(() -> dialog.adLoaded);
        dialog.show();

        dialog.findViewById(R.id.btn).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withTheServerDownTheDialogStaysHidden() throws Exception {
        // Shut down before loadAd, so the request cannot connect.
        server.shutdown();
        AdDialog dialog = new AdDialog(activity);
        dialog.loadAd();
        // adLoaded never becomes true here, so the test waits for the finished request instead.
        HouseAds.waitFor(() -> finished.get() > 0);
        // show is still called, to check that it refuses to display an unloaded dialog.
        dialog.show();

        assertFalse(dialog.adLoaded);
        assertFalse(dialog.isShowing());
    }
}
