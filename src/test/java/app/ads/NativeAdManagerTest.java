package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;
import com.google.android.gms.ads.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.core.AdsManager;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {

    @Test
    public void theHouseAdIsRenderedIntoTheNativeTemplate() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(HouseAds.threeAds());
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.init(activity.getApplication());
        MatrixAdSdk.serverUrl = server.url("/adhousev2").toString();
        AdLoader.setFill(false);
        com.facebook.ads.NativeAd.setFill(false);

        NativeAdManager.init(activity);
        HouseAds.waitFor(() -> NativeAdManager.instance.nativeAd != null);
        View view = NativeAdManager.instance.createView(activity);

        assertEquals("Unit Pro", ((TextView) view.findViewById(R.id.nativeSecondView)).getText().toString());
        assertEquals("Body 0", ((TextView) view.findViewById(R.id.native_body_text)).getText().toString());
        assertEquals("Install 0", ((TextView) view.findViewById(R.id.nativeCallToButton)).getText().toString());
        assertEquals("POST", server.takeRequest().getMethod());
        server.shutdown();
    }
}
