package app.base.service.task;

/**
 * A task posted with a delay: running it means its time is up.
 */
public abstract class BaseTask implements Runnable {
    public abstract void onComplete();

    public abstract void onTimeout();

    @Override
    public void run() {
        // run never calls onComplete; that is left to whoever finishes the work.
        onTimeout();
    }
}
