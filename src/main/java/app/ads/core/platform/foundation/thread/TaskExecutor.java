/*
 * Holds a context and a fixed-size thread pool, and attaches status callbacks to tasks.
 */
package app.ads.core.platform.foundation.thread;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A fixed pool that runs BaseTasks.
 */
public class TaskExecutor {

    public final Context context;
    public final ExecutorService threadPool;

    public TaskExecutor(Context context, int threads) {
        this.context = context;
        // threads must be positive; newFixedThreadPool throws IllegalArgumentException for zero or
        // less.
        this.threadPool = Executors.newFixedThreadPool(threads);
    }

    public void setCallback(BaseTask task, BaseTask.LoadCallback callback) {
        task.callback = callback;
    }
}
