/*
 * Contract for a key's view: binds a KeyboardKey, sets a drawable resource for a key, accepts
 * click and long-click listeners, and shows or hides progress.
 */
package h.f.a.g.keyevent;

import android.view.View;

public interface KeyView {
    void setKey(KeyboardKey key);

    KeyboardKey getKey();

    void setDrawable(KeyboardKey key, int resId);

    void setOnClickListener(View.OnClickListener listener);

    void setOnLongClickListener(View.OnLongClickListener listener);

    void showProgess();
    void hideProgress();
}
