/*
 * Keeps two overlay windows drawn over other apps: a bubble and a calculator panel. onStartCommand
 * reads the screen size, inflates both layouts, adds each to the WindowManager with its own
 * LayoutParams, and attaches touch and click listeners. Each listener is given this service, so it
 * can reach the public fields windowManager, bubbleView, panelLayout and the screen size. The
 * panel is added but starts hidden. onDestroy clears the floatingCalculator preference and removes
 * whichever view is still attached, and the static updateLayout lets other code reposition a view
 * through this service's WindowManager.
 */
package com.braderia.scientificcalculator.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.ui.floating.FloatingLayout;

import floating.FloatingDragTouchListener;
import floating.FloatingServiceActionListener;
import floating.FloatingServiceDragListener;
import floating.FloatingServiceStateListener;
import floating.FloatingSnapTouchListener;
import app.ads.AppPreferences;

public class FloatingViewService2 extends Service {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Filled in by onStartCommand, so these stay null until the first start command; that is why
     * onDestroy checks the views for null before removing them.
     */
    public WindowManager windowManager;
    public ConstraintLayout bubbleView;
    public FloatingLayout panelLayout;
    public LayoutInflater layoutInflater;
    
    /**
     * Pixel size of the default display, read on each start command; the bubble's starting offset
     * is derived from it.
     */
    public int screenWidth;
    public int screenHeight;
    
    /**
     * Applies new LayoutParams to a view already added through this service's WindowManager. Any
     * exception is swallowed, so a call for a view that is not attached, or one made after the
     * views were removed, does nothing instead of crashing.
     */
    public static void updateLayout(FloatingViewService2 service, ConstraintLayout view, WindowManager.LayoutParams params) {
        try {
            service.windowManager.updateViewLayout(view, params);
        } catch (Exception e) {
            // Ignored.
        }
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
    }
    
    @Override
    public void onDestroy() {
        // The flag is written first, so it reads false even if removing a view below throws.
        AppPreferences
                .getInstance(this)
                .preferences
                .edit()
                .putBoolean("floatingCalculator", false)
                .apply();
        
        super.onDestroy();
        
        // getParent() is non-null only for a view the WindowManager actually attached. addView
        // failures are dropped in onStartCommand, and removeView on a view that was never attached
        // would throw.
        if (bubbleView != null && bubbleView.getParent() != null)
            windowManager.removeView(bubbleView);
        if (panelLayout != null && panelLayout.getParent() != null)
            windowManager.removeView(panelLayout);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Initialize default fields.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Initialize floating bubble layout.
        bubbleView = (ConstraintLayout) layoutInflater.inflate(R.layout.layout_floating_bubble, null);
        WindowManager.LayoutParams bubbleParams;
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE. Both variants keep the window unfocusable, so key input goes to the app
        // below. They also let it extend past the screen edges and request ACTION_OUTSIDE events
        // for touches outside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bubbleParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
        } else {
            bubbleParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
        }
        // On a 1080 x 2400 screen this gives x = 540 and y = -600, offsets from the window's
        // default position.
        bubbleParams.x = screenWidth / 2;
        bubbleParams.y = -screenHeight / 4;
        
        // addView throws when the app may not draw over other apps. The error is dropped, and the
        // touch listener below is still set on the detached view.
        try {
            windowManager.addView(bubbleView, bubbleParams);
        } catch (Exception ignored) { }
        
        // Add touch listener for the bubble.
        bubbleView.setOnTouchListener(new FloatingSnapTouchListener(this, bubbleParams));
        
        
        // Initialize floating panel layout.
        panelLayout = (FloatingLayout) layoutInflater.inflate(R.layout.layout_floating_panel, null);
        WindowManager.LayoutParams panelParams;
        // Same window type and flags as the bubble, chosen by the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             panelParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
        } else {  
            panelParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
        }
        // Anchors the panel to the right edge, and its x offset stays 0.
        panelParams.gravity = Gravity.RIGHT;
        // No vertical offset: the panel stays vertically centered.
        panelParams.y = 0;
        
        try {
            windowManager.addView(panelLayout, panelParams);
        } catch (Exception ignored) { }
        // The panel stays attached to the window while GONE, so showing it needs only a visibility
        // change, not another addView.
        panelLayout.setVisibility(View.GONE);
        
        // Add listeners for panel layout.
        panelLayout.setOnClickFloatingHideKeyboard(new FloatingServiceActionListener(this));
        panelLayout.setOnClickFloatingTurnOff(new FloatingServiceDragListener(this));
        panelLayout.setOnClickFloatingShowBigCalculator(new FloatingServiceStateListener(this));
        panelLayout.setOnTouchListener(new FloatingDragTouchListener(this, panelParams));
        
        // START_STICKY asks the system to recreate the service after it is killed. The restart
        // calls onStartCommand again with a null intent, which this method never reads, so both
        // windows are built again.
        return START_STICKY;
    }
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
