/*
 * Fetches one URL with HttpURLConnection into a per-key file under the app cache's ad_video
 * folder, running download on the executor that start hands it to. The worker thread writes
 * progress, state and the local path into volatile fields that other threads read. setState copies
 * each change into TaskStateStore under the URL and download type, then tells the StateListener.
 * cancel only raises a flag that the copy loop checks between buffers, so stop and release end a
 * transfer at its next read. updatePaths, setCached and onCacheError record from outside what the
 * proxy cache did.
 */
package app.download.queue;

import android.content.Context;
import android.text.TextUtils;

import app.cache2.CacheEntry;
import app.cache2.CacheRegistry;
import h.g.a.common.model.AdInfo;
import h.g.a.common.util.AdTimer;
import h.g.a.u.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * Downloads one campaign's video into the cache on the queue's executor. While it downloads, the
 * file is "<name>.dltmp" (playable through the local proxy once readyPercent is reached, state 6);
 * when complete it is moved to its final name (state 5). A failure is state 4.
 */
public class DownloadTask {

    public AdInfo adInfo;
    public volatile int state;
    public volatile boolean expired;
    public long startTime;
    public Runnable runnable;
    public String url;
    public volatile long downloadedSize;
    public volatile long totalSize;
    public volatile String localFilePath;
    public String playSource;
    public String playerKey;
    public DownloadListener downloadListener;
    public StateListener stateListener;
    /**
     * At 100 the early-playable state 6 is never entered, because the check in download needs
     * readyPercent below 100; a caller must lower it first.
     */
    public int readyPercent = 100;
    public int cacheMode;
    public int retryCount;
    public int mode;
    public int downloadType;
    public String playPath;
    public String cachePath;
    public boolean cached;
    public volatile boolean cancelled;
    public final ExecutorService executor;
    public final File target;

    public DownloadTask(Context context, AdInfo adInfo, ExecutorService executor, String key) {
        this.adInfo = adInfo;
        this.url = adInfo.url;
        this.executor = executor;
        // The file name is the key plus the hex of the URL string's hashCode, so one key with two
        // URLs gives two files; String.valueOf keeps a null url from throwing here.
        this.target = new File(new File(context.getCacheDir(), "ad_video"), key + "_" + Integer.toHexString(String.valueOf(url).hashCode()));
    }

    public void start() {
        // Clearing the flag lets a task that was cancelled be started again.
        cancelled = false;
        startTime = System.currentTimeMillis();
        setState(1);
        runnable = this::download;
        executor.execute(runnable);
    }

    private void download() {
        // The temp file sits next to the target, so the rename below is a move within one folder.
        File temp = new File(target.getPath() + ".dltmp");
        HttpURLConnection connection = null;
        try {
            // The result of mkdirs is ignored; if the folder can't be made, the FileOutputStream
            // open throws and the task ends as error 1.
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            int code = connection.getResponseCode();
            // Any status but 200, 206 included, becomes an IOException and so error 1 with state
            // 4.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // This is -1 when the server sends no length; the total > 0 guard then skips the ready
            // check, and totalSize stays -1 until the final update.
            long total = connection.getContentLengthLong();
            // Readers see the partial .dltmp path while bytes arrive; it switches to the final
            // path only after the rename.
            localFilePath = AdTimer.toPath(temp);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        // Returning here still closes both streams and disconnects in finally, but
                        // sets no state, calls no listener and leaves the .dltmp file in place.
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    updateProgress(done, total);
                    // Example: readyPercent 30 and total 1,000,000; once done reaches 300,000,
                    // 300000*100/1000000 = 30 ≥ 30, so state 6 is set. The state == 1 guard stops
                    // it firing again.
                    if (state == 1 && readyPercent < 100 && total > 0 && done * 100 / total >= readyPercent) {
                        setState(6);
                    }
                }
            }
            // renameTo reports failure by returning false, so an explicit exception sends it
            // through the error path.
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp);
            }
            localFilePath = AdTimer.toPath(target);
            // Both values become the file's real length, so totalSize is right even when the
            // header gave no length.
            updateProgress(target.length(), target.length());
            // The field is set first so onSuccess already sees 5; setState afterwards records 5 in
            // the store and notifies the state listener, after the success callback.
            state = 5;
            if (downloadListener != null) {
                downloadListener.onSuccess(url);
            }
            setState(5);
        } catch (IOException e) {
            // Only IOException is caught; MalformedURLException is one, so a bad url also ends as
            // error 1 and state 4. A failure after cancel is silent.
            if (!cancelled) {
                reportError(1, e.getMessage());
                setState(4);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void setState(int state) {
        this.state = state;
        // The store is written before the listener runs, so a listener that reads TaskStateStore
        // sees the new state.
        TaskStateStore.getInstance().setState(url, downloadType, state);
        if (stateListener != null) {
            stateListener.onStateChanged(System.currentTimeMillis(), state);
        }
    }

    /** Ends the download and gives the task up (state 2). */
    public void stop() {
        cancel();
        // State 2 is set on the caller's thread at once; a worker still in the copy loop returns
        // at its next buffer without setting a state of its own.
        setState(2);
    }

    public void cancel() {
        cancelled = true;
    }

    /** Cancels the download and releases the player prepared for it. */
    public void release() {
        cancel();
        if (playerKey != null) {
            // Only when an entry with a player comes back for playerKey is that player released.
            CacheEntry entry = CacheRegistry.release(playerKey);
            if (entry != null && entry.player != null) {
                entry.player.release();
            }
        }
    }

    /** Codes: 1 transfer failed, 2 timed out, 3 the proxy cache failed. */
    public void reportError(int code, String message) {
        if (downloadListener != null) {
            // The message reads "code: message", e.g. "1: HTTP 404"; a null message gives "1:
            // null".
            downloadListener.onFailure(url, code + ": " + message);
        }
    }

    public void updateProgress(long downloaded, long total) {
        // These are two separate volatile writes, so a reader can pair a new downloadedSize with
        // the old totalSize.
        downloadedSize = downloaded;
        totalSize = total;
    }

    public String getPlayPath() {
        return playPath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /** The proxy has cached the whole file at path; it is played from there unless the ad has its own play URL. */
    public void updatePaths(String path, boolean playFromCache) {
        cachePath = path;
        // When playFromCache is false the ad's own playUrl is used, which can be null.
        playPath = playFromCache ? path : adInfo.playUrl;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void onCacheError(String message) {
        reportError(3, message);
    }
}
