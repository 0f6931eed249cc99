/*
 * Runs RequestLoader against a local MockWebServer that answers by the placement_id query value.
 * It checks that a status 1 answer reaches the listener as a page of ads, and that other answers
 * and a second start arrive as failure messages. The listener writes into the fields loaded and
 * failures, and waitForAnswer polls them while running the main looper.
 */
package ad.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adkit.sdk.base.app.AdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.core2.AdInfo;
import ads.core2.AdLoadListener;
import ads.core2.AdLoadResponse;
import h.g.a.setting.AdStore;
import net.melsatia.DelegatingCallback;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sdk.ads.core.load.registry.AdRequestStatus;

@RunWith(RobolectricTestRunner.class)
public class RequestLoaderTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> failures = new ArrayList<>();
    /** The answers by placement; the app's own start asks the same server for its native unit. */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Synchronized because the dispatcher adds to it on the server's own thread.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
    private List<AdInfo> loaded;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Placements without an answer get 404 and are not recorded, so asked holds only
                // the placements the tests set up.
                String placement = request.getRequestUrl().queryParameter("placement_id");
                if (!answers.containsKey(placement)) {
                    return new MockResponse().setResponseCode(404);
                }
                asked.add(placement);
                return new MockResponse().setBody(answers.get(placement));
            }
        });
        server.start();
        AdSdk.getInstance().context = RuntimeEnvironment.getApplication();
        AdStore.getInstance().adServerUrl = server.url("/ads").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RequestLoader loader(String placement) {
        DelegatingCallback callback = new DelegatingCallback(new AdLoadListener() {
            public void onAdLoaded(AdInfo info) { }
            public void onAdsPageLoaded(List<AdInfo> infos, int page) { loaded = infos; }
            public void onAdsLoaded(List<AdLoadResponse> infos) { }
            public void onError(int errorCode) { }
            public void onFailed(String message) { failures.add(message); }
        });
        // The loader's request state is filled in directly, with the placement under test and the
        // same callback the loader was built with.
        RequestLoader loader = new RequestLoader(callback, null);
        loader.request = new AdRequestStatus(RuntimeEnvironment.getApplication(), placement, new HashMap<String, Object>(), 2, callback);
        return loader;
    }

    private void waitForAnswer() throws Exception {
        // Waits at most 500 passes of 10 ms, about five seconds, and stops once a page has loaded
        // or a second failure is in; each pass idles the main looper so callbacks posted there can
        // run.
        for (int i = 0; i < 500 && loaded == null && failures.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void deliversBothAdsAndRefusesASecondConcurrentStart() throws Exception {
        answers.put("p1", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"request_id\":\"r1\","
                + "\"ads\":[{\"id\":\"a1\",\"title\":\"One\"},{\"id\":\"a2\",\"title\":\"Two\"}]}}");
        RequestLoader loader = loader("p1");
        loader.startRequest();
        loader.startRequest();
        // The refusal is checked before any waiting, so the second start must report it at once.
        assertEquals("current request is loading", failures.get(0));
        waitForAnswer();
        assertEquals(2, loaded.size());
        assertEquals("One", loaded.get(0).getTitle());
        assertEquals("a2", loaded.get(1).getAdId());
        // A single recorded request shows that the refused start never reached the server.
        assertEquals(Collections.singletonList("p1"), asked);
    }

    @Test
    public void aStatusOtherThanOneFails() throws Exception {
        answers.put("p2", "{\"status\":0,\"msg\":\"no fill\"}");
        loader("p2").startRequest();
        // A placeholder at index 0 makes the loader's own failure the second entry, which is what
        // stops waitForAnswer and what the next assertion reads.
        failures.add("");
        waitForAnswer();
        assertEquals("no fill", failures.get(1));
        assertEquals(null, loaded);
    }
}
