/*
 * Provides a vertical keypad of twelve keys: ten digits, the point and delete. Its own layout is
 * inflated into it, and each key's KeyView is then bound to a KeyboardKey with this view as its
 * click and long-click listener. Every event goes to the single KeyEventListener, along with its
 * type and the key that was pressed. With no listener set, events are dropped.
 */
package com.braderia.scientificcalculator.ui.bmi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import com.braderia.scientificcalculator.R;

import h.f.a.g.keyevent.KeyEventListener;
import h.f.a.g.keyevent.KeyEventType;
import h.f.a.g.keyevent.KeyView;
import h.f.a.g.keyevent.KeyboardKey;

/**
 * Numeric keypad (digits, point, delete) of the BMI, unit and currency screens; binds each
 * KeyView of its own layout to a KeyboardKey and forwards clicks and long clicks to one
 * KeyEventListener.
 */
public class BmiKeyboardView extends LinearLayout implements View.OnClickListener,
        View.OnLongClickListener {
    /**
     * There is room for only one listener: setting another replaces it, and it stays null until
     * set.
     */
    public KeyEventListener mOnKeyboardOnClickListener;

    public BmiKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout must be inflated before addKey, because the keys are looked up by id among
        // the inflated children.
        inflate(context, R.layout.bmi_keyboard_view, this);
        addKey(R.id.key_0, KeyboardKey.num_0);
        addKey(R.id.key_1, KeyboardKey.num_1);
        addKey(R.id.key_2, KeyboardKey.num_2);
        addKey(R.id.key_3, KeyboardKey.num_3);
        addKey(R.id.key_4, KeyboardKey.num_4);
        addKey(R.id.key_5, KeyboardKey.num_5);
        addKey(R.id.key_6, KeyboardKey.num_6);
        addKey(R.id.key_7, KeyboardKey.num_7);
        addKey(R.id.key_8, KeyboardKey.num_8);
        addKey(R.id.key_9, KeyboardKey.num_9);
        addKey(R.id.key_point, KeyboardKey.point);
        addKey(R.id.key_delete, KeyboardKey.delete);
    }

    private void addKey(@IdRes int id, KeyboardKey key) {
        // Each id must exist in the inflated layout; otherwise keyView is null and setKey fails.
        KeyView keyView = findViewById(id);
        keyView.setKey(key);
        keyView.setOnClickListener(this);
        keyView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that come from anything other than a KeyView, or that arrive with no listener,
        // are ignored.
        if (v instanceof KeyView && mOnKeyboardOnClickListener != null) {
            mOnKeyboardOnClickListener.onKeyEventClick(v, KeyEventType.click, ((KeyView) v).getKey());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof KeyView && mOnKeyboardOnClickListener != null) {
            mOnKeyboardOnClickListener.onKeyEventLongClick(v, KeyEventType.longClick, ((KeyView) v).getKey());
        }
        // Returning true even with no listener consumes the long press, so no click follows it.
        return true;
    }

    public void setOnKeyboardOnClickListener(KeyEventListener onKeyboardOnClickListener) {
        this.mOnKeyboardOnClickListener = onKeyboardOnClickListener;
    }
}
