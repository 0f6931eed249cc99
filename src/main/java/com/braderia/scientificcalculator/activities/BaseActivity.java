package com.braderia.scientificcalculator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout, then lets the subclass find its views, then initialises it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutResId();

    public abstract void findViewById();

    public void onCreateInit(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Views exist only after setContentView, and onCreateInit may use the views found here.
        findViewById();
        onCreateInit(savedInstanceState);
    }
}
