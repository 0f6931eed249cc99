package h.f.a.g.keyevent;

import android.view.View;

/**
 * Receives key presses from a key view, with the event type passed beside the key.
 */
public interface KeyEventListener {
    /**
     * called when a click is detected.
     * @param view - key view on which click event happened.
     * @param eventType - type of the key event.
     * @param keyboardKey - key instance getting clicked
     */
    void onKeyEventClick(View view, KeyEventType eventType, KeyboardKey keyboardKey);

    /**
     * called when a long click is detected.
     * @param view - key view on which long click event happened.
     * @param eventType - type of the key event.
     * @param keyboardKey - key instance getting long clicked
     */
    void onKeyEventLongClick(View view, KeyEventType eventType, KeyboardKey keyboardKey);
}
