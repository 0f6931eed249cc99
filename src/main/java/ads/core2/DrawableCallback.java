/*
 * Receives a loaded drawable with a type code; AdInfo sends 3 for image, 2 for icon.
 */
package ads.core2;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

    void onDrawableReady(Drawable drawable, int type);
}
