/*
 * Downloads a URL into a file through a sibling .tmp file. parseNetworkResponse streams the body
 * into the temp file while posting progress, and parseResponse then renames the temp file onto the
 * target. Success carries no result; a missing, empty or unrenamable temp file yields RequestError
 * code 4. Its priority of 1 sorts it behind requests that keep the default of 2.
 */
package app.request;

import android.text.TextUtils;

import app.request.error.RequestError;
import app.request.header.AdCacheItem;
import app.request.network.JsonRequestParams;
import app.request.network.RawResponse;
import app.request.util.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

public class DownloadRequest extends Request<Void>
{
    public static final String TAG;
    public File targetFile;
    public File tempFile;
    
    public DownloadRequest(final File targetFile, final String url) {
        super(0, url);
        this.targetFile = targetFile;
        this.tempFile = new File(targetFile + ".tmp");
    }
    
    @Override
    public final int getPriority() {
        return 1;
    }
    
    @Override
    public final Response<Void> parseResponse(final JsonRequestParams jsonRequestParams) {
        if (this.tempFile.canRead() && this.tempFile.length() > 0L) {
            return this.tempFile.renameTo(this.targetFile) ? new Response<Void>(null, jsonRequestParams) : new Response<Void>(new RequestError(4, jsonRequestParams));
        }
        return new Response<Void>(new RequestError(4, jsonRequestParams));
    }
    
    @Override
    public final byte[] parseNetworkResponse(final RawResponse rawResponse, final Delivery delivery) throws IOException {
        // A missing or empty Content-Length gives a total of 0, which disables the
        // already-complete check and is passed on as the progress total. A non-numeric value
        // throws NumberFormatException out of this method.
        final AdCacheItem header = HttpUtil.findHeader(rawResponse.getHeaders(), "Content-Length");
        String s;
        if (header != null) {
            s = header.value;
        }
        else {
            s = "";
        }
        long value;
        if (!TextUtils.isEmpty(s)) {
            value = Long.valueOf(s);
        }
        else {
            value = 0L;
        }
        if (value > 0L && this.targetFile.length() == value) {
            // Already complete: move it to the temp path so parseResponse moves it back
            this.targetFile.renameTo(this.tempFile);
            ((ExecutorDelivery)delivery).postProgress(this, value, value);
            return null;
        }
        final RandomAccessFile randomAccessFile = new RandomAccessFile(this.tempFile.getAbsolutePath(), "rw");
        // Truncating to zero discards any earlier partial temp file, so every download starts
        // again from the first byte.
        randomAccessFile.setLength(0L);
        InputStream content = null;
        long n = 0L;
        try {
            content = rawResponse.content;
            if (HttpUtil.isGzipped(rawResponse.getHeaders()) && !(content instanceof GZIPInputStream)) {
                content = new GZIPInputStream(content);
            }
            // Progress is posted after every read with the running byte count; e.g. reads of 6144
            // and 3856 bytes post 6144, then 10000.
            final byte[] array = new byte[6144];
            while (true) {
                final int read = content.read(array);
                if (read == -1) {
                    break;
                }
                randomAccessFile.write(array, 0, read);
                n += read;
                ((ExecutorDelivery)delivery).postProgress(this, value, n);
            }
        }
        finally {
            if (content != null) {
                try {
                    content.close();
                }
                catch (Exception ex2) {}
            }
            randomAccessFile.close();
        }
        return null;
    }
    
    static {
        TAG = DownloadRequest.class.getSimpleName();
    }
}
