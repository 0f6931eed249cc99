/*
 * Provides a VideoView with short-named methods that pass straight through to VideoView and View
 * calls for playback, seeking, position and visibility. H sets the view's size through its layout
 * params, setCover lays a black foreground over the picture, and getCurrentProgress reports
 * playback as JSON.
 */
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.json.JSONObject;

/**
 * The SDK's video player view.
 */
public class MBridgeVideoView extends VideoView {

    public MBridgeVideoView(Context context) {
        super(context);
    }

    /** Resizes the player. */
    public void H(int width, int height, String type) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params, new ones are made; either way the given width and
        // height are applied.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    /** Covers the picture (or uncovers it). */
    public void setCover(boolean isCover) {
        // The black drawable is painted over the video; null removes it and the picture shows
        // again.
        setForeground(isCover ? new ColorDrawable(Color.BLACK) : null);
    }

    public void setVisible(int state) {
        setVisibility(state);
    }

    public void k(int msec) {
        seekTo(msec);
    }

    public void h() {
        stopPlayback();
    }

    public void g(int x, int y) {
        // setX and setY move the drawn position through translation, without a new layout pass.
        setX(x);
        setY(y);
    }

    public void f() {
        start();
    }

    public void b() {
        pause();
    }

    public boolean c() {
        return isPlaying();
    }

    public int getBorderViewWidth() {
        return getWidth();
    }

    public int getBorderViewRadius() {
        // The radius is always 0.
        return 0;
    }

    public int getBorderViewHeight() {
        return getHeight();
    }

    /** {"progress": played share, "time": seconds played, "duration": seconds}. */
    public String getCurrentProgress() {
        try {
            int position = getCurrentPosition();
            int duration = getDuration();
            JSONObject json = new JSONObject();
            // Example: position 45000 ms of 90000 ms gives progress 0.5, time 45 and duration 90;
            // integer division cuts 1999 ms to 1. A duration of 0 or less gives progress 0.
            json.put("progress", duration > 0 ? (double) position / duration : 0);
            json.put("time", position / 1000);
            json.put("duration", duration / 1000);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
