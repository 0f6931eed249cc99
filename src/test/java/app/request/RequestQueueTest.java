/*
 * Exercises RequestQueue and its request types against a MockWebServer. The tests check callback
 * order, the thread callbacks arrive on, JSON and gzip decoding, and error codes. They also cover
 * file downloads with progress, load statistics written to the database, and InternetChecker's
 * socket probe. Requests go to one queue built in setUp from the Robolectric application. The
 * Recorder listener captures each callback, and await polls until onFinish while idling the main
 * looper so callbacks posted there are delivered.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import app.request.error.RequestError;
import com.adkit.sdk.base.app.AdSdk;
import database.DatabaseManager;
import h.f.a.network.InternetChecker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    private MockWebServer server;
    private RequestQueue queue;

    /** Records every callback with the thread it came on. */
    static class Recorder<T> implements ResponseListener<T> {
        /**
         * Stores call names in arrival order. Progress entries embed done/total, for example
         * "progress 10000/10000".
         */
        final List<String> calls = new ArrayList<>();
        Response<T> response;
        RequestError error;
        boolean offMain;
        boolean finished;

        private void note(String call) {
            calls.add(call);
            // The flag is OR-accumulated, so a single callback that runs off the main looper marks
            // the whole run.
            offMain |= Looper.myLooper() != Looper.getMainLooper();
        }
        public void onStart() { note("start"); }
        public void onSuccess(Response<T> r) { note("success"); response = r; }
        public void onFinish() { note("finish"); finished = true; }
        public void onError(RequestError e) { note("error"); error = e; }
        public void onProgress(long total, long done) { note("progress " + done + "/" + total); }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        queue = new RequestQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void await(Recorder<?> recorder) throws InterruptedException {
        // Waits at most 500 rounds of 10 ms, about five seconds, for onFinish.
        for (int i = 0; i < 500 && !recorder.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("finished", recorder.finished);
    }

    @Test
    public void jsonObjectRequestDeliversTheObjectOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody("{\"status\":1,\"msg\":\"ok\"}"));
        Recorder<JSONObject> recorder = new Recorder<>();
        // Sends method 1 with a JSON body. The last assertion shows it went out as POST.
        queue.add(new JsonObjectRequest(1, server.url("/ads").toString(), "{\"q\":2}", recorder));
        await(recorder);
        assertEquals("[start, success, finish]", recorder.calls.toString());
        // Every callback arrived on the main looper.
        assertFalse(recorder.offMain);
        assertEquals(1, recorder.response.result.getInt("status"));
        assertEquals("POST", server.takeRequest().getMethod());
    }

    @Test
    public void stringRequestDecodesAGzipBody() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        gzip.write("zipped text".getBytes("UTF-8"));
        gzip.close();
        // The body is gzip bytes labelled with Content-Encoding gzip, and the request must inflate
        // it to "zipped text".
        server.enqueue(new MockResponse().setHeader("Content-Encoding", "gzip").setBody(new Buffer().write(bytes.toByteArray())));
        Recorder<String> recorder = new Recorder<>();
        queue.add(new StringRequest(0, server.url("/t").toString(), null, recorder));
        await(recorder);
        assertEquals("zipped text", recorder.response.result);
    }

    @Test
    public void notFoundAndUnreachablePortGiveError4() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        Recorder<JSONObject> notFound = new Recorder<>();
        queue.add(new JsonObjectRequest(0, server.url("/missing").toString(), null, notFound));
        await(notFound);
        assertEquals(4, notFound.error.code);
        // The error keeps the HTTP response, so its status code can still be read.
        assertEquals(404, notFound.error.networkResponse.statusCode);

        int closedPort;
        // Binding to port 0 picks a free port, and closing the socket leaves nothing listening
        // there, so the next request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder<JSONObject> unreachable = new Recorder<>();
        queue.add(new JsonObjectRequest(0, "http://127.0.0.1:" + closedPort + "/", null, unreachable));
        await(unreachable);
        // Even a connection failure runs start and finish around the error callback.
        assertEquals("[start, error, finish]", unreachable.calls.toString());
        assertEquals(4, unreachable.error.code);
    }

    @Test
    public void notJsonGivesError8() throws Exception {
        server.enqueue(new MockResponse().setBody("<html>"));
        Recorder<JSONObject> recorder = new Recorder<>();
        queue.add(new JsonObjectRequest(0, server.url("/").toString(), null, recorder));
        await(recorder);
        // A 200 response with a non-JSON body gives code 8, which differs from the code 4 that the
        // HTTP and connection failures above produce.
        assertEquals(8, recorder.error.code);
    }

    @Test
    public void downloadQueueWritesTheFileThroughItsTmpWithProgress() throws Exception {
        byte[] body = new byte[10000];
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4");
        Recorder<Void> recorder = new Recorder<>();
        // The download wraps the shared request queue and writes the target through a sibling
        // ".tmp" file, which must be gone once it finishes.
        new DownloadQueue(queue, 2).add(target, server.url("/video.mp4").toString(), recorder);
        await(recorder);
        assertEquals(10000, target.length());
        assertFalse(new File(target + ".tmp").exists());
        assertEquals("start", recorder.calls.get(0));
        // The last three callbacks are full progress, success and finish, in that order.
        assertEquals("progress 10000/10000", recorder.calls.get(recorder.calls.size() - 3));
        assertEquals("success", recorder.calls.get(recorder.calls.size() - 2));
        assertNull(recorder.error);
    }

    @Test
    public void saveStatWritesTheLoadToLoadStat() {
        AdSdk.getInstance().context = RuntimeEnvironment.getApplication();
        BaseListener<JSONObject> listener = new BaseListener<>();
        listener.placement = "unit7";
        listener.onStart();
        // Passing startTime + 500 makes the recorded load time 500 ms, which is stored as the text
        // "500".
        listener.recordLoadTime(listener.startTime + 500);
        listener.saveStat(3);
        // Reads the row back from load_stat in the database named by the listener's stats key.
        // adNum holds the 3 passed to saveStat.
        Cursor row = DatabaseManager.getInstance(listener.stats.key).getReadableDatabase()
                .rawQuery("SELECT time, adNum, unitId FROM load_stat WHERE unitId = ?", new String[]{"unit7"});
        assertTrue(row.moveToFirst());
        assertEquals("500", row.getString(0));
        assertEquals(3, row.getInt(1));
        assertEquals("unit7", row.getString(2));
        row.close();
    }

    @Test
    public void internetCheckerFollowsTheLocalListener() throws Exception {
        // Points InternetChecker at a local listening socket, which is reachable while open and
        // refused once closed.
        ServerSocket listener = new ServerSocket(0);
        InternetChecker.host = "127.0.0.1";
        InternetChecker.port = listener.getLocalPort();
        assertTrue(check());
        listener.close();
        assertFalse(check());
    }

    private static boolean check() throws InterruptedException {
        // A one-element array lets the lambda store the result, and null means no answer has
        // arrived yet.
        final Boolean[] answer = new Boolean[1];
        // Constructing the checker is enough to start the probe; nothing else is called on it.
        new InternetChecker(connected -> answer[0] = connected);
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no answer arrives within about five seconds, unboxing the null throws
        // NullPointerException and the test fails.
        return answer[0];
    }
}
