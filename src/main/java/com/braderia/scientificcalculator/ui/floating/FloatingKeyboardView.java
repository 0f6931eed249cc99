/*
 * Binds each key view in the inflated floating keyboard to a KeyboardKey and forwards taps and
 * long presses to one registered KeyEventListener. onFinishInflate wires every key slot through
 * addKey, so the layout must already hold KeyViews with those ids. Both handlers read the key back
 * from the tapped KeyView, tag the event with its type, and pass it on only when a listener is
 * set. The back slot can later be switched between backfloat and clr while keeping the same click
 * handling.
 */
package com.braderia.scientificcalculator.ui.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braderia.scientificcalculator.R;

import h.f.a.g.keyevent.KeyEventListener;
import h.f.a.g.keyevent.KeyEventType;
import h.f.a.g.keyevent.KeyView;
import h.f.a.g.keyevent.KeyboardKey;

public class FloatingKeyboardView extends ConstraintLayout implements View.OnClickListener,
        View.OnLongClickListener {
    /**
     * Receives every key event; while it is null, taps and long presses are read but dropped.
     */
    public KeyEventListener mOnKeyboardOnClickListener;

    public FloatingKeyboardView(Context context) {
        super(context);
    }

    public FloatingKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The id must name a KeyView in this layout. The view stores its key so that the shared
     * handlers can tell which key was pressed without a per-key listener.
     */
    private void addKey(@IdRes int id, KeyboardKey key) {
        KeyView keyView = findViewById(id);
        keyView.setKey(key);
        keyView.setOnClickListener(this);
        keyView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views that are not KeyViews are ignored, so only key slots produce events.
        if (v instanceof KeyView) {
            KeyView key = (KeyView) v;
            final KeyboardKey keyboardKey = key.getKey();
            if (mOnKeyboardOnClickListener != null) {
                mOnKeyboardOnClickListener.onKeyEventClick(v, KeyEventType.click, keyboardKey);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        addKey(R.id.key_brackets_r, KeyboardKey.brackets_r);
        addKey(R.id.key_brackets_l, KeyboardKey.brackets_l);
        addKey(R.id.key_division, KeyboardKey.divide);
        addKey(R.id.key_7, KeyboardKey.num_7);
        addKey(R.id.key_8, KeyboardKey.num_8);
        addKey(R.id.key_9, KeyboardKey.num_9);

        addKey(R.id.key_multiply, KeyboardKey.multiply);
        addKey(R.id.key_4, KeyboardKey.num_4);
        addKey(R.id.key_5, KeyboardKey.num_5);
        addKey(R.id.key_6, KeyboardKey.num_6);
        addKey(R.id.key_minus, KeyboardKey.subtract);
        addKey(R.id.key_1, KeyboardKey.num_1);
        addKey(R.id.key_2, KeyboardKey.num_2);
        addKey(R.id.key_3, KeyboardKey.num_3);

        addKey(R.id.key_plus, KeyboardKey.add);
        addKey(R.id.key_percent, KeyboardKey.percent);
        addKey(R.id.key_0, KeyboardKey.num_0);
        addKey(R.id.key_point, KeyboardKey.point);
        addKey(R.id.key_equal, KeyboardKey.equal);

        // The back slot starts as backfloat; replaceKeyBackByKey may later put clr into this same
        // view.
        addKey(R.id.key_back, KeyboardKey.backfloat);
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof KeyView) {
            KeyView key = (KeyView) v;
            final KeyboardKey keyboardKey = key.getKey();
            if (mOnKeyboardOnClickListener != null) {
                mOnKeyboardOnClickListener.onKeyEventLongClick(v, KeyEventType.longClick, keyboardKey);
            }
        }
        // Returning true consumes the long press, so the platform does not also deliver onClick
        // for the same gesture.
        return true;
    }

    /**
     * Passing any key other than backfloat or clr returns early and leaves the back slot and its
     * listeners as they were.
     */
    public void replaceKeyBackByKey(KeyboardKey key) {
        KeyView mKeyBack = findViewById(R.id.key_back);
        // The back key is switched by key; other keys leave it unchanged
        switch (key) {
            case backfloat:
                mKeyBack.setKey(KeyboardKey.backfloat);
                break;
            case clr:
                mKeyBack.setKey(KeyboardKey.clr);
                break;
            default:
                return;
        }
        // Reached only after a backfloat or clr swap; the handlers are this same instance that
        // addKey attached.
        mKeyBack.setOnClickListener(this);
        mKeyBack.setOnLongClickListener(this);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnKeyboardOnClickListener(KeyEventListener onKeyboardOnClickListener) {
        this.mOnKeyboardOnClickListener = onKeyboardOnClickListener;
    }
}
