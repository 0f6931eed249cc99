/*
 * Performs one HTTP GET for a DownloadTask and writes the body into directory + fileName, resuming
 * with a Range header when task.start is set. Progress is kept in the task's start and end fields,
 * in a FileInfo record that is stored and then updated through the FileListener, and in ByteRange
 * deliveries to the task. onStart is posted to the manager's notifier executor. The result is a
 * DownloadState marked completed or cancelled, or carrying the exception.
 */
package app.download.task;

import h.f.a.network.ErrorMessages;
import download.ByteRange;
import download.DownloadException;
import download.DownloadRequest;
import download.DownloadState;
import download.Status;
import app.sdk.core.net.download.record.FileInfo;
import app.sdk.core.net.download.record.FileListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The transfer itself: a GET (ranged from task.start when resuming) written into the target file,
 * which is sized to the full length so its record can say how much of it has arrived.
 */
public class NetworkFetch {
    public final DownloadTask task;
    public FileInfo fileInfo;
    public final FileListener listener;
    public final DownloadRequest request;

    public NetworkFetch(DownloadTask task, FileInfo fileInfo, FileListener listener, DownloadRequest request) {
        this.task = task;
        this.fileInfo = fileInfo;
        this.listener = listener;
        this.request = request;
    }

    public DownloadState fetch() {
        DownloadState state = new DownloadState();
        String directory = task.directory;
        Request.Builder builder = new Request.Builder();
        // Only a positive start resumes; zero fetches the whole file.
        if (task.start > 0) {
            builder.header("Range", "bytes=" + task.start + "-");
        }
        try (Response response = DownloadEnvironment.getInstance().httpClient.newCall(builder.url(request.url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url);
            }
            // A 206 answer continues from task.start; any other success restarts at offset 0 and
            // overwrites from the beginning. Example: start 1000 with a 206 carrying 4000 bytes
            // gives total 5000.
            long start = response.code() == HttpURLConnection.HTTP_PARTIAL ? task.start : 0;
            // An unknown body length (-1) leaves total at -1.
            long total = response.body().contentLength() < 0 ? -1 : start + response.body().contentLength();
            // start and end are reset to the offset actually used, so progress counts from where
            // the body is written.
            task.start = start;
            task.end = start;
            fileInfo = FileInfo.create(task.key, directory, request.fileName, null, response.header("ETag"), request.url, start, total, null, 0, System.currentTimeMillis());
            // The record is stored before any byte is written, so it exists even if the transfer
            // fails at once.
            listener.store(task.key, directory, fileInfo);
            ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(() -> {
                if (task.listener != null) {
                    task.listener.onStart(request);
                }
            });
            // The path joins directory and name directly, relying on the directory ending with a
            // separator as TaskInitializer.prepare leaves it.
            try (InputStream in = response.body().byteStream(); RandomAccessFile out = new RandomAccessFile(new File(directory + request.fileName), "rw")) {
                if (total > 0) {
                    // With the file sized to the full length up front, its size does not show
                    // progress; the record's position does.
                    out.setLength(total);
                }
                out.seek(start);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancellation is checked once per chunk, before writing, so at most the
                    // current 8192-byte read is dropped; returning here still closes the file and
                    // the response.
                    if (task.status == Status.CANCELLED) {
                        state.cancelled = true;
                        return state;
                    }
                    out.write(buffer, 0, read);
                    task.end += read;
                    // While the length is unknown, the record's total tracks the bytes written so
                    // far.
                    fileInfo = FileInfo.create(fileInfo.key, directory, fileInfo.fileName, null, fileInfo.etag, fileInfo.url, task.end, total > 0 ? total : task.end, null, fileInfo.retries, fileInfo.timestamp);
                    listener.update(fileInfo, directory);
                    task.deliver(request, new ByteRange(task.start, task.end, ErrorMessages.computeSegments(task.end, total)));
                }
            }
            state.completed = true;
        } catch (IOException | RuntimeException e) {
            state.exception = new DownloadException(e);
        }
        return state;
    }
}
