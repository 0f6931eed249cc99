/*
 * Runs PreloadQueue against a MockWebServer that answers offer requests by placement_id, serves
 * images and HTML templates, and records event-report bodies. Items are added to queue1 and
 * PreloadQueue.ready starts processing. The test thread then scans the recorded reports for an
 * offer_ready event naming each offer's request id. Cached templates are read back through
 * DownloadQueue's lookup.
 */
package app.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adkit.sdk.base.app.AdSdk;
import com.ads.sdk.core.service.report.EventReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sdk.ads.core.download.queue.DownloadQueue;
import vendor.ads.core.common.entity.PreloadItem;

@RunWith(RobolectricTestRunner.class)
public class PreloadQueueTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> reports = new ArrayList<>();
    private final List<String> offerRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/report")) {
                    // Reports arrive on server threads while readyReported reads the list on the
                    // test thread, so both sides lock on the list.
                    synchronized (reports) {
                        reports.add(request.getBody().readUtf8());
                    }
                    return new MockResponse();
                }
                if (path.equals("/offers")) {
                    String placement = request.getRequestUrl().queryParameter("placement_id");
                    offerRequests.add(placement);
                    // Placement "bad" gets status 0 with a message. Every other placement gets one
                    // ad with request_id set to "r-" plus the placement, for example "r-p1".
                    if (placement.equals("bad")) {
                        return new MockResponse().setBody("{\"status\":0,\"msg\":\"no offer\"}");
                    }
                    // Only the non-p1 ad carries template_id t2, so its template is later looked
                    // up by that id instead of by URL.
                    String ad = placement.equals("p1")
                            ? "{\"id\":\"c1\",\"image_url\":\"" + url("/img1.png") + "\",\"template_url\":\"" + url("/tpl1.html") + "\"}"
                            : "{\"id\":\"c2\",\"image_url\":\"" + url("/img2.png") + "\",\"template_id\":\"t2\",\"template_url\":\"" + url("/tpl2.html") + "\"}";
                    return new MockResponse().setBody("{\"status\":1,\"msg\":\"ok\",\"data\":{\"request_id\":\"r-" + placement + "\",\"ads\":[" + ad + "]}}");
                }
                // Any other path returns text that names the path, so a cached file shows which
                // URL it came from.
                return new MockResponse().setBody(path.endsWith(".html") ? "<html>" + path + "</html>" : "image " + path);
            }
        });
        server.start();
        AdSdk.getInstance().context = RuntimeEnvironment.getApplication();
        // Event reports go to this server during the test, and tearDown resets the address.
        EventReporter.reportUrl = url("/report");
    }

    @After
    public void tearDown() throws Exception {
        EventReporter.reportUrl = "";
        server.shutdown();
    }

    private String url(String path) {
        return server.url(path).toString();
    }

    private boolean readyReported(String offerId) throws Exception {
        // Runs up to 500 rounds of 10 ms, about five seconds, idling the main looper before each
        // scan. offerId is the request id from the offer response, not the ad id.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (reports) {
                for (String report : reports) {
                    if (report.startsWith("key=offer_ready") && report.contains("id=" + offerId)) {
                        return true;
                    }
                }
            }
            Thread.sleep(10);
        }
        return false;
    }

    private PreloadItem item(String name) {
        PreloadItem item = new PreloadItem();
        item.name = name;
        item.url = url("/offers");
        return item;
    }

    private String cached(String key) throws Exception {
        // lookup maps a URL or a template id to a local file path, which is read back as UTF-8
        // text.
        return new String(Files.readAllBytes(new File(DownloadQueue.getInstance().lookup(key)).toPath()), "UTF-8");
    }

    @Test
    public void preloadsTwoOffersInTurnUntilTheirTemplatesAreReady() throws Exception {
        PreloadQueue queue = PreloadQueue.SingletonHolder.instance;
        queue.queue1.add(item("p1"));
        queue.queue1.add(item("p2"));
        PreloadQueue.ready(queue, 0L);
        // p1: image, then its campaign template is preloaded
        assertTrue(readyReported("r-p1"));
        assertEquals("<html>/tpl1.html</html>", cached(url("/tpl1.html")));
        // the next item follows on its own: p2 is drawn with template t2
        assertTrue(readyReported("r-p2"));
        // Each placement is requested exactly once, p1 before p2.
        assertEquals("[p1, p2]", offerRequests.toString());
        assertEquals("<html>/tpl2.html</html>", cached("t2"));
    }

    @Test
    public void aFailedOfferIsRetriedOnceThenTheQueueMovesOn() throws Exception {
        // Uses a new instance rather than the shared singleton that the other test drives.
        PreloadQueue queue = new PreloadQueue(null);
        queue.queue1.add(item("bad"));
        queue.queue1.add(item("p1"));
        PreloadQueue.ready(queue, 0L);
        assertTrue(readyReported("r-p1"));
        // The bad placement is requested twice, the first try and one retry, before the queue
        // moves on to p1.
        assertEquals("[bad, bad, p1]", offerRequests.toString());
        synchronized (reports) {
            // The failure report carries its message form-encoded: "load offer failed: no offer"
            // with the spaces and the colon escaped.
            assertTrue(reports.toString().contains("msg=load%20offer%20failed%3A%20no%20offer"));
        }
    }
}
