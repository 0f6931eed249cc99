/*
 * A lazily created singleton wrapping a Volley ImageLoader on the shared request queue, with an
 * LruCache of bitmaps as its memory cache. preload fetches an image only to fill the cache, while
 * load fetches it into an ImageView. Null or empty URLs are ignored by both.
 */
package app.ads.promo.core.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import app.ads.loader.net.RequestManager;

/**
 * Loads the house ads' images over Volley and keeps them in a memory cache.
 */
public class AdImageLoader {
    private static AdImageLoader instance;
    private final ImageLoader imageLoader;

    private AdImageLoader() {
        // sizeOf is not overridden, so LruCache counts entries: at most 20 bitmaps are kept, and
        // the 21st put evicts the least recently used.
        final LruCache<String, Bitmap> cache = new LruCache<>(20);
        imageLoader = new ImageLoader(RequestManager.getInstance().requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so only one loader, and one cache, is created.
     */
    public static synchronized AdImageLoader getInstance() {
        if (instance == null) {
            instance = new AdImageLoader();
        }
        return instance;
    }

    public void preload(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Both listener methods are empty: the bitmap is kept only through the cache, and
            // errors are dropped.
            imageLoader.get(url, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }
    }

    public void load(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Zero for the default and error images means the view is left unchanged while loading
            // and on failure.
            imageLoader.get(url, ImageLoader.getImageListener(imageView, 0, 0));
        }
    }
}
