/*
 * Holds the download threads: a fixed pool sized to the CPU count with background-priority threads
 * for DownloadRunnables, a single-thread executor, and a cached pool used by DownloadTask.deliver.
 */
package app.download.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理所有的线程
 */
public class DownloadExecutors implements DownloadNotifier {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public final PriorityExecutor priorityExecutor;

    public final ExecutorService executor;

    public final ExecutorService cachedExecutor;

    public DownloadExecutors() {
        priorityExecutor = new PriorityExecutor(CPU_COUNT, new DownloadThreadFactory(android.os.Process.THREAD_PRIORITY_BACKGROUND));
        executor = Executors.newSingleThreadExecutor();
        cachedExecutor = Executors.newCachedThreadPool();
    }

}
