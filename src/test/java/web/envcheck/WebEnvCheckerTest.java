/*
 * Checks that the web environment check keeps the script it loaded. A MockWebServer serves one
 * line of JavaScript, OkHttp fetches it, and the body is passed to
 * WebEnvCheckCallback.onUrlLoaded. The test then waits for web_check_env_js_file.txt in the
 * MBRIDGE_OTHER directory to fill, checks its content and checks that the URL is stored in the
 * ad_sdk_config preferences.
 */
package web.envcheck;

import static org.junit.Assert.assertEquals;

import com.adkit.sdk.base.app.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import vendor.ads.core.common.tools.files.DirectoryType;
import vendor.ads.core.common.tools.files.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class WebEnvCheckerTest {

    @Test
    public void storesTheServedScript() throws Exception {
        // The SDK singleton is given the test application as its context before anything else
        // runs.
        AdSdk.getInstance().context = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("window.env = 1;"));
        server.start();
        String url = server.url("/env.js").toString();
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        server.shutdown();

        new WebEnvCheckCallback(new WebEnvChecker(), url).onUrlLoaded(body);
        File file = new File(FileUtils.getDir(DirectoryType.MBRIDGE_OTHER), "web_check_env_js_file.txt");
        // Polls up to 200 times at 10 ms, about 2 seconds, until the file has content.
        for (int i = 0; i < 200 && file.length() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals("window.env = 1;", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(url, RuntimeEnvironment.getApplication().getSharedPreferences("ad_sdk_config", 0).getString("WebEnvCheck_url", null));
    }
}
