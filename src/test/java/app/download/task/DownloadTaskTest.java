/*
 * Runs the downloader end to end under Robolectric against a MockWebServer. Each test enqueues
 * tasks through TaskBuilder and blocks on a Recorder's latch until onFinish. setUp initialises the
 * downloader with the in-memory record store STORE and a Handler on its own HandlerThread, so
 * resume records land in the static records map and every update's downloaded count is appended to
 * updates. The tests cover two tasks for one URL sharing a single request, a cut transfer resumed
 * with a Range header (with a length, without one, and in mode 2), and a 404 reaching onFinish.
 */
package app.download.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import app.sdk.core.net.download.record.FileInfo;
import app.sdk.core.net.download.record.FileListener;
import download.DownloadConfig;
import download.DownloadException;
import download.DownloadInitializer;
import download.DownloadListener;
import download.DownloadRequest;
import download.ResourceType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /** The record store the test hands to the downloader: records by key, and every update seen. */
    static final Map<String, FileInfo> records = new ConcurrentHashMap<>();
    /**
     * setUp clears this list before each test but never clears records.
     */
    static final List<Long> updates = new ArrayList<>();

    /**
     * Each callback maps onto records by key and ignores the directory argument; find answers at
     * once with records.get(key), which is null when nothing is stored.
     */
    static final FileListener STORE = new FileListener() {
        public void find(String key, String directory, Callback callback) { callback.onResult(records.get(key)); }
        public void store(String key, String directory, FileInfo info) { records.put(key, info); }
        public void remove(String key, String directory) { records.remove(key); }
        // update is the only callback that appends to updates, so the progress assertions count
        // update calls alone.
        public void update(FileInfo info, String directory) { records.put(info.key, info); updates.add(info.downloaded); }
        public void delete(String key) { records.remove(key); }
        public void discard(FileInfo info) { records.remove(info.key); }
    };

    /**
     * onFinish is the only call that counts the latch down, so await returns after the first
     * finish; calls keeps the order the callbacks came in.
     */
    static class Recorder implements DownloadListener<String> {
        final List<String> calls = new ArrayList<>();
        final CountDownLatch finished = new CountDownLatch(1);
        DownloadException exception;

        public void onStart(DownloadRequest<String> request) { calls.add("start"); }
        public void onPending(DownloadRequest<String> request) { calls.add("pending"); }
        public void onFinish(DownloadRequest<String> request, DownloadException e) {
            calls.add("finish");
            exception = e;
            finished.countDown();
        }
        /**
         * A task that never finishes fails the test after 20 seconds instead of hanging it.
         */
        void await() throws InterruptedException { assertTrue(finished.await(20, TimeUnit.SECONDS)); }
    }

    private MockWebServer server;
    private File directory;
    /**
     * Filled from a Random seeded with 7 in setUp, so every run and both halves of a resume serve
     * the same bytes.
     */
    private final byte[] content = new byte[1024 * 1024];
    private int mode;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(content);
        server = new MockWebServer();
        server.start();
        directory = Files.createTempDirectory("dl").toFile();
        HandlerThread storeThread = new HandlerThread("records");
        storeThread.start();
        DownloadConfig.Builder builder = new DownloadConfig.Builder();
        builder.recordStore = STORE;
        // Record callbacks are given a Handler on storeThread's looper rather than the main
        // looper.
        builder.handler = new Handler(storeThread.getLooper());
        DownloadInitializer.InstanceHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), new DownloadConfig(builder), null);
        updates.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Recorder enqueue(String path) {
        Recorder recorder = new Recorder();
        // Every task names its file video.mp4, which is why the tests read directory/video.mp4
        // whatever the URL path; setUp makes a fresh temp directory each time.
        TaskBuilder builder = new TaskBuilder(new DownloadRequest<>("ad", server.url(path).toString(), "video.mp4", 100, ResourceType.DOWNLOAD_RESOURCE_TYPE_VIDEO));
        builder.listener = recorder;
        builder.directory = directory.getPath();
        // Tasks take whatever mode the test set beforehand, 0 unless changed.
        builder.mode = mode;
        new DownloadTask(builder).enqueue();
        return recorder;
    }

    @Test
    public void downloadsOnceWhileTheSecondRequestWaitsAndFindsItDone() throws Exception {
        // Throttled to 256 KiB per 20 ms, the 1 MiB body takes about four slices, so the second
        // task is enqueued while the first is still transferring. Only one response is queued.
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)).throttleBody(256 * 1024, 20, TimeUnit.MILLISECONDS));
        Recorder first = enqueue("/video.mp4");
        Recorder second = enqueue("/video.mp4");
        first.await();
        second.await();
        // The second task's calls have no "start", and the server saw one request, so it finished
        // from the first task's result without a transfer of its own.
        assertEquals(Arrays.asList("pending", "start", "finish"), first.calls);
        assertNull(first.exception);
        assertArrayEquals(content, Files.readAllBytes(new File(directory, "video.mp4").toPath()));
        // More than one update means progress was recorded during the transfer, and the last one
        // must equal the full 1,048,576 bytes.
        assertTrue(updates.size() > 1);
        assertEquals(content.length, (long) updates.get(updates.size() - 1));
        assertEquals(Arrays.asList("pending", "finish"), second.calls);
        assertNull(second.exception);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aCutDownloadResumesWithARangeFromItsRecord() throws Exception {
        resumeACutDownload(true);
    }

    @Test
    public void aResumeWithoutAContentLengthKeepsTheBytesBeforeIt() throws Exception {
        resumeACutDownload(false);
    }

    @Test
    public void aCutDownloadInAModeOtherThanZeroOrOneResumesToo() throws Exception {
        mode = 2;
        resumeACutDownload(true);
    }

    private void resumeACutDownload(final boolean withLength) throws Exception {
        final List<String> ranges = new ArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The first request carries no Range and gets the whole body cut off mid-stream;
                // any later request is served from the offset it asks for.
                String range = request.getHeader("Range");
                ranges.add(range);
                if (range == null) {
                    return new MockResponse().setBody(new Buffer().write(content)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                }
                // Stripping non-digits turns "bytes=4096-" into 4096; this holds only for the
                // open-ended form that the assertion below requires.
                int from = Integer.parseInt(range.replaceAll("\\D", ""));
                Buffer rest = new Buffer().write(content, from, content.length - from);
                // Without a length, the rest is sent chunked in 4096-byte pieces, so the response
                // carries no Content-Length.
                return withLength ? new MockResponse().setResponseCode(206).setBody(rest) : new MockResponse().setResponseCode(206).setChunkedBody(rest, 4096);
            }
        });
        Recorder cut = enqueue("/cut.mp4");
        cut.await();
        // The cut transfer must end with an exception, or the resume below would have nothing to
        // resume.
        assertTrue(cut.exception != null);
        Recorder resumed = enqueue("/cut.mp4");
        resumed.await();
        assertNull(resumed.exception);
        assertNull(ranges.get(0));
        // The pattern needs a start of at least 1 and no end, so "bytes=0-" fails: the resume must
        // start from the progress kept in the record.
        assertTrue(ranges.get(1), ranges.get(1).matches("bytes=[1-9]\\d*-"));
        // A byte-for-byte match shows the kept prefix and the ranged rest were joined without gaps
        // or overlap.
        assertArrayEquals(content, Files.readAllBytes(new File(directory, "video.mp4").toPath()));
    }

    @Test
    public void notFoundReachesOnFinishWithTheFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        Recorder recorder = enqueue("/missing.mp4");
        recorder.await();
        // The wrapped exception's message must carry the 404 status.
        assertTrue(recorder.exception.exception.getMessage().contains("404"));
    }
}
