/*
 * Runs a task's work at most once and reports each status change to an optional callback. cancel
 * and run share the status field: a cancelled or finished task will not start.
 */
package app.ads.core.platform.foundation.thread;

/**
 * A unit of work run on a TaskExecutor; tells its callback when it runs and when it is done.
 */
public abstract class BaseTask implements Runnable {

    public enum TaskStatus {
        READY, RUNNING, CANCEL, FINISH
    }

    public interface LoadCallback {
        void onStatusChanged(TaskStatus status);
    }

    public TaskStatus status = TaskStatus.READY;
    public LoadCallback callback;

    public abstract void runTask();

    public abstract void cancelTask();

    public final void cancel() {
        // Repeat cancels do nothing, so cancelTask runs at most once.
        if (status != TaskStatus.CANCEL) {
            setStatus(TaskStatus.CANCEL);
            cancelTask();
        }
    }

    @Override
    public final void run() {
        // Only a READY task starts; a running, cancelled or finished one returns here.
        if (status != TaskStatus.READY) {
            return;
        }
        setStatus(TaskStatus.RUNNING);
        try {
            runTask();
        } finally {
            setStatus(TaskStatus.FINISH);
        }
    }

    private void setStatus(TaskStatus status) {
        this.status = status;
        if (callback != null) {
            callback.onStatusChanged(status);
        }
    }
}
