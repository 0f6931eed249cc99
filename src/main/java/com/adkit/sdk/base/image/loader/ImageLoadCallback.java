/*
 * Only onBitmapLoaded must be implemented; onSaved and onLoadFailed default to doing nothing.
 */
package com.adkit.sdk.base.image.loader;

import android.graphics.Bitmap;

/**
 * Hears how an image load ended.
 */
public interface ImageLoadCallback {

    void onBitmapLoaded(Bitmap bitmap, String url);

    default void onSaved(String url, String filePath) {
    }

    default void onLoadFailed(String url, String error) {
    }
}
