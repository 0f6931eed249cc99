/*
 * Feeds URLs to a WindVaneWebView through its web chrome client's onJsPrompt and checks where they
 * end up. An mraid command reaches the MRAID object set on the view, an unknown mraid command
 * comes back as an error event loaded into the page, and a wv_hybrid command reaches a method of a
 * registered handler class.
 */
package app.bridge.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.bridge.filter.BridgeKeys;
import app.bridge.mraid.BridgeMarker;
import app.bridge.mraid.CommandRegistry;

@RunWith(RobolectricTestRunner.class)
public class UrlCommandRouterTest {

    /**
     * Records the URL that open is called with, so the first test can read it.
     */
    public static class Page implements BridgeMarker {
        String opened;

        @Override
        public void open(String url) {
            opened = url;
        }

        @Override
        public void close() {
        }
    }

    public static class CalcHandler extends BridgeHandler {
        /**
         * Static because the handler is registered by class, which leaves the test no instance to
         * read from.
         */
        static CommandRequest request;
        static String params;

        public void solve(Object request, String params) {
            CalcHandler.request = (CommandRequest) request;
            CalcHandler.params = params;
        }
    }

    private static WindVaneWebView webView() {
        return new WindVaneWebView(RuntimeEnvironment.getApplication());
    }

    private static void prompt(WindVaneWebView webView, String url, String prefix) {
        // The result's listener does nothing, because the tests read what the router did rather
        // than the prompt's answer.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The URL is passed as the prompt message and the scheme prefix as its default value; the
        // looper is then idled so any posted work runs.
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "about:blank", url, prefix, result);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDeclaredMraidCommandReachesItsHandler() {
        WindVaneWebView webView = webView();
        Page page = new Page();
        webView.setMraidObject(page);
        // The keys are hidden (all alike), so the MRAID handler is registered last here.
        webView.d1.register(BridgeKeys.mraidObjectBridgeKey, app.bridge.mraid.a.class);
        prompt(webView, "mraid://open?url=https%3A%2F%2Fexample.org%2Fa", "mraid:");
        // The url query value arrives decoded.
        assertEquals("https://example.org/a", page.opened);
    }

    @Test
    public void anUndeclaredMraidCommandIsAnsweredNotImplemented() {
        WindVaneWebView webView = webView();
        webView.setCampaignId("c1");
        prompt(webView, "mraid://expand?w=1", "mraid:");
        assertEquals("javascript:window.mraidbridge.fireErrorEvent('Specified command is not implemented', 'expand');",
                shadowOf(webView).getLastLoadedUrl());
        // The unimplemented command is also recorded under the campaign id set on the view.
        assertEquals("expand", CommandRegistry.lookupCommand("c1"));
    }

    @Test
    public void aHybridCommandReachesTheRegisteredMethod() {
        WindVaneWebView webView = webView();
        webView.d1.register("calc", CalcHandler.class);
        // Read as handler calc, callback data 7 and method solve, with the JSON after '?' as the
        // parameters.
        prompt(webView, "wv_hybrid://calc:7/solve?{\"x\":2}", "wv_hybrid:");
        assertEquals("{\"x\":2}", CalcHandler.params);
        assertEquals("7", CalcHandler.request.callbackData);
    }
}
