package app.download.queue;

/**
 * Told when a campaign download changes state (0 idle, 1 running, 2 stopped, 4 failed, 5 done,
 * 6 cached through the proxy).
 */
public interface StateListener {

    /**
     * Called on the thread that changed the state, with the time in milliseconds.
     */
    void onStateChanged(long time, int state);
}
