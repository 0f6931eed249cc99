/*
 * Forwards playback, layout and query calls to a wrapped MBridgeVideoView. Every method checks the
 * view for null first. Control and setter calls do nothing when it is null, while queries fall
 * back to fixed defaults: false for isPlaying, 0 for each border value, and "{}" for progress.
 */
package app.video.container;

import com.mbridge.msdk.video.module.MBridgeVideoView;

public final class VideoViewWrapper extends VideoViewBase {

    /**
     * The field is public and mutable, so it can be replaced or cleared at any time; that is why
     * each call rechecks it rather than relying on the constructor.
     */
    public MBridgeVideoView videoView;

    public VideoViewWrapper(MBridgeVideoView videoViewIn) {
        this.videoView = videoViewIn;
    }

    @Override
    public final void setSize(int width, int height) {
        if (this.videoView != null) {
            this.videoView.H(width, height, "2");
        }

    }

    @Override
    public final void setCover(boolean isCover) {
        if (this.videoView != null) {
            this.videoView.setCover(isCover);
        }

    }

    @Override
    public final void setVisible(int state) {
        if (this.videoView != null) {
            this.videoView.setVisible(state);
        }

    }

    @Override
    public final void seekTo(int msec) {
        if (this.videoView != null) {
            this.videoView.k(msec);
        }

    }

    @Override
    public final void stop() {
        if (this.videoView != null) {
            this.videoView.h();
        }

    }

    @Override
    public final void setPosition(int x, int y) {
        if (this.videoView != null) {
            this.videoView.g(x, y);
        }

    }

    @Override
    public final void resume() {
        if (this.videoView != null) {
            this.videoView.f();
        }

    }

    @Override
    public final void pause() {
        if (this.videoView != null) {
            this.videoView.b();
        }

    }

    /**
     * Reports false rather than throwing when no view is wrapped.
     */
    @Override
    public final boolean isPlaying() {
        return this.videoView != null ? this.videoView.c() : false;
    }

    /**
     * The three border getters share the same rule: they return 0 when no view is present, so a
     * missing view reads as zero width, height and radius.
     */
    @Override
    public final int getBorderViewWidth() {
        return this.videoView != null ? this.videoView.getBorderViewWidth() : 0;
    }

    @Override
    public final int getBorderViewRadius() {
        return this.videoView != null ? this.videoView.getBorderViewRadius() : 0;
    }

    @Override
    public final int getBorderViewHeight() {
        return this.videoView != null ? this.videoView.getBorderViewHeight() : 0;
    }

    @Override
    public final String getCurrentProgress() {
        // The fallback "{}" is an empty JSON object string, keeping the result non-null even
        // without a view.
        return this.videoView != null ? this.videoView.getCurrentProgress() : "{}";
    }

}
