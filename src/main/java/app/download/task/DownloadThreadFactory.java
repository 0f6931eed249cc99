/*
 * Builds named download threads that set their own Android priority before running their work.
 */
package app.download.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Download threads, running at the given Android thread priority.
 */
public class DownloadThreadFactory implements ThreadFactory
{
    public final int priority;
    public final AtomicInteger count = new AtomicInteger();

    public DownloadThreadFactory(final int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // Threads are named download-1, download-2 and onward, from a counter shared by every
        // thread this factory makes.
        return new Thread(() -> {
            // Process.setThreadPriority acts on the calling thread, so it must run inside the new
            // thread and not in newThread.
            android.os.Process.setThreadPriority(this.priority);
            runnable.run();
        }, "download-" + this.count.incrementAndGet());
    }
}
