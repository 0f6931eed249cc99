/*
 * Fixed thread pool, core and maximum both poolSize, whose work queue is a PriorityBlockingQueue,
 * so waiting work is ordered by PriorityTask.compareTo.
 */
package app.download.task;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A wrapper for ThreadPoolExecutor & PriorityBlockingQueue
 */
public class PriorityExecutor extends ThreadPoolExecutor {

    public PriorityExecutor(int poolSize, ThreadFactory factory) {
        super(poolSize, poolSize,
                0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(),
                factory);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // Only DownloadRunnable may be submitted, or the cast throws; priority ordering applies
        // only to queued work, since a task starts at once while fewer than poolSize threads
        // exist.
        PriorityTask priorityTask = new PriorityTask((DownloadRunnable) task);
        execute(priorityTask);
        return priorityTask;
    }
}
