/*
 * Tests RedirectLoader, reached as the webHelper of a TaskManager, against a MockWebServer. load
 * follows HTTP redirects and passes a TaskManager.DataItem holding the final url and status to the
 * callback's onComplete or onFailure. setUp gives AdSdk the Robolectric application and the app id
 * "1", the same key the placeholder test files its AdStore config under. Two further tests check
 * UrlHelper's click-URL placeholder filling and BridgeWebViewClient starting an activity for an
 * intent: URL.
 */
package app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.adkit.sdk.base.app.AdSdk;
import com.ads.sdk.config.CookieHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.ads.HouseAds;
import app.bridge.filter.BridgeWebViewClient;
import app.bridge.filter.UrlIntentInterceptor;
import h.g.a.setting.AdStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class RedirectLoaderTest {
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so this starts null in each test and is set by
     * whichever callback fires first.
     */
    private TaskManager.DataItem done;

    @Before
    public void setUp() throws Exception {
        AdSdk.getInstance().context = app;
        AdSdk.getInstance().appId = "1";
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Both callbacks store the item, so a failed load also returns it and the tests judge by its
     * code; the flags and nulls after the callback are the same in every call.
     */
    private TaskManager.DataItem load(String url) throws Exception {
        new TaskManager(app).webHelper.load(url, new Callback() {
            public void onComplete(Object obj) { done = (TaskManager.DataItem) obj; }
            public void onFailure(Object obj, String str) { done = (TaskManager.DataItem) obj; }
            public void onStart(Object obj) { }
        }, false, null, null, null, false, false);
        HouseAds.waitFor(() -> done != null);
        return done;
    }

    @Test
    public void followsTwoRedirectsToTheFinalPage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", server.url("/b").toString()));
        // A relative Location is resolved against the current page, so the item ends on the
        // absolute /c URL after three requests.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/c"));
        server.enqueue(new MockResponse().setResponseCode(200));
        TaskManager.DataItem item = load(server.url("/a").toString());
        assertEquals(server.url("/c").toString(), item.url);
        assertEquals(200, item.code);
        assertTrue(item.enabled);
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void aRedirectLoopStopsAfterTenHops() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Twelve redirects are queued but only ten are requested; the item keeps the last
            // status, 302, whichever callback fires.
            server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", server.url("/loop").toString()));
        }
        TaskManager.DataItem item = load(server.url("/loop").toString());
        assertEquals(302, item.code);
        assertEquals(10, server.getRequestCount());
    }

    @Test
    public void twoOverlappingLoadsOnOneLoaderEachReportTheirOwnPage() throws Exception {
        // /slow is requested first, so it gets the response whose headers wait 500 ms; the 100 ms
        // sleep starts /fast while /slow is still pending.
        server.enqueue(new MockResponse().setResponseCode(200).setHeadersDelay(500, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setResponseCode(200));
        RedirectLoader loader = new TaskManager(app).webHelper;
        Map<String, String> reported = new ConcurrentHashMap<>();
        for (final String page : new String[] {"/slow", "/fast"}) {
            loader.load(server.url(page).toString(), new Callback() {
                public void onComplete(Object obj) { reported.put(page, ((TaskManager.DataItem) obj).url); }
                public void onFailure(Object obj, String str) { reported.put(page, "failed"); }
                public void onStart(Object obj) { }
            }, false, null, null, null, false, false);
            Thread.sleep(100);
        }
        HouseAds.waitFor(() -> reported.size() == 2);
        // Keying results by page checks that each callback got its own load's URL, not the other
        // load's.
        assertEquals(server.url("/slow").toString(), reported.get("/slow"));
        assertEquals(server.url("/fast").toString(), reported.get("/fast"));
    }

    @Test
    public void fillsTheClickUrlPlaceholders() {
        CookieHelper.ReplaceRule rule = new CookieHelper.ReplaceRule();
        rule.widthKeys = Collections.singletonList("__W__");
        // An empty key sits next to __H__, and the expected URL still has every placeholder filled
        // and the other text untouched.
        rule.heightKeys = Arrays.asList("__H__", "");
        rule.adIdKeys = Collections.singletonList("__ID__");
        CookieHelper config = new CookieHelper();
        config.rules = Collections.singletonMap("click.test", rule);
        AdStore.getInstance().configs.put("1", config);
        DisplayMetrics m = app.getResources().getDisplayMetrics();
        // Width and height come from the display metrics as float text, e.g. 320 becomes "320.0";
        // __ID__ takes "7", and "t" appears nowhere in the output.
        assertEquals("http://ad.click.test/c?w=" + (float) m.widthPixels + "&h=" + (float) m.heightPixels + "&id=7",
                UrlHelper.replaceUrlPlaceholders("http://ad.click.test/c?w=__W__&h=__H__&id=__ID__", "7", "t"));
        // The rule keyed "click.test" applies to the host ad.click.test but not to other.test,
        // whose URL comes back unchanged.
        assertEquals("http://other.test/c?w=__W__",
                UrlHelper.replaceUrlPlaceholders("http://other.test/c?w=__W__", "7", "t"));
    }

    @Test
    public void theWebViewClientOpensIntentUrls() {
        BridgeWebViewClient client = new BridgeWebViewClient();
        client.urlInterceptor = new UrlIntentInterceptor();
        String url = "intent://scan/#Intent;scheme=zxing;end";
        // Returning true means the WebView does not load the URL itself.
        assertTrue(client.shouldOverrideUrlLoading(new WebView(app), url));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The started intent's data is the whole intent: string as given, not a URI parsed out of
        // it.
        assertEquals(url, started.getDataString());
    }
}
