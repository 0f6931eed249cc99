/*
 * Process-wide image loader: each URL is fetched and decoded on one of two worker threads, and the
 * result is posted to the main looper. Every call ends in exactly one callback, either
 * onBitmapLoaded with the bitmap or onLoadFailed with a message.
 */
package com.adkit.sdk.base.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL on worker threads and answers on the main thread.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    public final Context context;
    /**
     * Two threads, so a third load waits until one of the first two finishes.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The first context passed is kept; contexts passed in later calls are ignored.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public void loadImage(final String url, final ImageLoadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, which is handled below.
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    connection.disconnect();
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into "null", so a failure
                    // always carries text.
                    error = String.valueOf(e.getMessage());
                }
                final Bitmap loaded = bitmap;
                // A null bitmap with no exception means the data did not decode, so a fixed
                // message is used.
                final String failure = bitmap == null && error == null ? "image decode failed" : error;
                // The callback always runs on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            callback.onBitmapLoaded(loaded, url);
                        } else {
                            callback.onLoadFailed(url, failure);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same as loadImage.
     */
    public void load(String url, ImageLoadCallback callback) {
        loadImage(url, callback);
    }
}
