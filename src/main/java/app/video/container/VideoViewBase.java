/*
 * Player controls the bridge calls: size, position, cover and visibility, seeking, pausing,
 * resuming and stopping, play state, border width, height and radius, and progress as a string.
 */
package app.video.container;

/**
 * The video player as the page's bridge sees it.
 */
public abstract class VideoViewBase {
    public abstract void setSize(int width, int height);

    public abstract void setCover(boolean isCover);

    public abstract void setVisible(int state);

    public abstract void seekTo(int msec);

    public abstract void stop();

    public abstract void setPosition(int x, int y);

    public abstract void resume();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract int getBorderViewWidth();

    public abstract int getBorderViewRadius();

    public abstract int getBorderViewHeight();

    public abstract String getCurrentProgress();
}
