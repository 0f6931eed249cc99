/*
 * Drives DownloadQueue against a local MockWebServer under Robolectric. The server returns two
 * fixed videos, a throttled copy of the first, and 404 for anything else, while Wi-Fi is reported
 * as connected and media players prepare at once. Each test registers AdInfo records under a key
 * based on the server's port, builds a queue for them and calls schedule(). It then polls with
 * await, idling the main looper so that work posted there runs. The checks cover finished files on
 * disk, the player kept for type 94, playback through the loopback proxy while a download is still
 * growing, and the failure path for a missing URL.
 */
package app.download.queue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.cache2.CacheRegistry;
import com.adkit.sdk.base.app.AdSdk;
import h.g.a.common.model.AdInfo;
import h.g.a.proxy.ProxySession;
import h.g.a.setting.AdSetting;
import h.g.a.setting.AdStore;
import h.g.a.u.AdRecordStore;
import h.g.a.u.listener.DownloadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {
    /**
     * Each video has its own fill byte ('a' or 'b', set in setUp) and its own size, so a byte
     * comparison shows which file landed where.
     */
    private final byte[] videoA = new byte[300000];
    private final byte[] videoB = new byte[200000];
    private MockWebServer server;
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Arrays.fill(videoA, (byte) 'a');
        Arrays.fill(videoB, (byte) 'b');
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/a.mp4")) {
                    return new MockResponse().setBody(new Buffer().write(videoA));
                }
                if (request.getPath().equals("/b.mp4")) {
                    return new MockResponse().setBody(new Buffer().write(videoB));
                }
                if (request.getPath().equals("/slow.mp4")) {
                    // throttleBody sends 30000 bytes per 50 ms, so the 300000-byte body goes out
                    // in ten chunks over about 500 ms, which leaves time to play the file while it
                    // is still partial.
                    return new MockResponse().setBody(new Buffer().write(videoA)).throttleBody(30000, 50, TimeUnit.MILLISECONDS);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        AdSdk.getInstance().context = context;
        // Reports an active, connected Wi-Fi network through the ConnectivityManager shadow.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Every media source reports a 1000 ms duration and no preparation delay, so a MediaPlayer
        // opened on a downloaded file can reach the prepared state under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private AdInfo ad(String id, int type, String path) {
        AdInfo ad = new AdInfo();
        ad.id = id;
        ad.unitId = "unit";
        ad.type = type;
        ad.url = server.url(path).toString();
        // The record is stored under "unit" plus the server's port, which is the same key queue()
        // passes to DownloadQueue.
        AdRecordStore.Provider.get().add("unit" + server.getPort(), ad);
        return ad;
    }

    private DownloadQueue queue(AdInfo... ads) {
        // Each queue gets its own single-thread executor, and its key matches the one ad()
        // registers under.
        DownloadQueue queue = new DownloadQueue(Arrays.asList(ads), Executors.newSingleThreadExecutor(), "unit" + server.getPort(), 1);
        queue.listener = new DownloadListener() {
            // Failure messages are collected for the last test to compare, and successes are
            // ignored.
            public void onFailure(String url, String message) { failures.add(message); }
            public void onSuccess(String url) { }
        };
        return queue;
    }

    /**
     * Flattens the groups in iteration order. The tests read index 0 and 1 as the ads in the order
     * they were given, so they depend on that order holding.
     */
    private static List<DownloadTask> tasks(DownloadQueue queue) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Map<String, DownloadTask> group : queue.taskGroups) {
            tasks.addAll(group.values());
        }
        return tasks;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart, for roughly ten seconds. Each round idles the main
        // looper so callbacks posted there actually run while the test thread waits.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void schedulesBothDownloadsFindsTheFinishedOneAndPreparesItsPlayer() throws Exception {
        DownloadQueue queue = queue(ad("a", 94, "/a.mp4"), ad("b", 0, "/b.mp4"));
        List<DownloadTask> tasks = tasks(queue);
        DownloadTask a = tasks.get(0);
        DownloadTask b = tasks.get(1);
        queue.schedule();
        // Both tasks must reach state 5 before their file contents are compared.
        await(() -> a.state == 5 && b.state == 5);
        assertArrayEquals(videoA, Files.readAllBytes(new File(a.localFilePath).toPath()));
        assertArrayEquals(videoB, Files.readAllBytes(new File(b.localFilePath).toPath()));
        // findTask(1, false) is expected to return the first task, the finished type-94 download.
        assertSame(a, queue.findTask(1, false));

        // Type 94 gets a player prepared on its downloaded file; type 0 does not.
        assertEquals("unit" + a.localFilePath, a.playerKey);
        // The player entry may be prepared after the key is already set, so this line polls
        // instead of asserting at once.
        await(() -> CacheRegistry.entries.get(a.playerKey).prepared);
        assertEquals(null, b.playerKey);
        a.release();
        // release() is expected to remove the task's entry from CacheRegistry.
        assertFalse(CacheRegistry.contains(a.playerKey));
    }

    @Test
    public void aPartlyDownloadedVideoPlaysThroughTheLoopbackProxyUntilCached() throws Exception {
        AdInfo ad = ad("p", 94, "/slow.mp4");
        // Both the ad and a stored AdSetting ask for 50 percent. The setting is stored under the
        // app id joined to "_unit" and the port, the same per-port suffix the queue uses.
        ad.limitConfig = "ready";
        ad.readyPercent = 50;
        AdSetting setting = new AdSetting();
        setting.readyPercent = 50;
        AdStore.getInstance().settings.put(AdSdk.getInstance().getAppId() + "_unit" + server.getPort(), setting);
        DownloadQueue queue = queue(ad);
        DownloadTask task = tasks(queue).get(0);
        queue.schedule();
        // Waits until the task exposes a play source and the registry holds an entry under "unit"
        // plus that source.
        await(() -> task.playSource != null && CacheRegistry.entries.containsKey("unit" + task.playSource));
        assertTrue(task.playSource, task.playSource.startsWith("http://127.0.0.1:"));
        String proxyKey = "unit" + task.playSource;
        ProxySession session = CacheRegistry.entries.get(proxyKey).session;
        // The player's side: the proxy serves the file as it grows, to its end.
        InputStream in = new URL(task.playSource).openStream();
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reading to end of stream while the throttled download is still running must yield all
        // 300000 bytes, not only what was on disk when the read started.
        for (int read; (read = in.read(buffer)) != -1; ) {
            played.write(buffer, 0, read);
        }
        assertArrayEquals(videoA, played.toByteArray());
        // Once the download completes, the task turns cached and its cache path points back to the
        // local file instead of the proxy address.
        await(() -> task.cached);
        assertEquals(task.localFilePath, task.getCachePath());
        CacheRegistry.release(proxyKey);
        // Releasing the registry key is expected to empty the proxy session's slots.
        assertTrue(session.slots.isEmpty());
    }

    @Test
    public void aFailedUrlIsMarkedFailedAndDropped() throws Exception {
        DownloadQueue queue = queue(ad("c", 0, "/gone.mp4"));
        DownloadTask c = tasks(queue).get(0);
        queue.schedule();
        // The dispatcher's 404 should move the task to state 4 and then remove its group from
        // taskGroups.
        await(() -> c.state == 4);
        await(() -> queue.taskGroups.isEmpty());
        // Exactly one failure reaches the listener, carrying this message.
        assertEquals(Arrays.asList("1: HTTP 404"), failures);
    }
}
