/*
 * FutureTask around a DownloadRunnable, ordered by that runnable's priority and sequence in the
 * executor's priority queue.
 */
package app.download.task;

import download.Priority;

import java.util.concurrent.FutureTask;

/**
 * 任务优先级队列
 */
public class PriorityTask extends FutureTask<DownloadRunnable> implements Comparable {

    public final DownloadRunnable request;

    public PriorityTask(DownloadRunnable runnable) {
        super(runnable, null);
        this.request = runnable;
    }

    @Override
    public int compareTo(Object another) {
        // 优先级高的排前面，同优先级按序号先后
        PriorityTask other = (PriorityTask) another;
        DownloadRunnable current = this.request;
        Priority priority = current.priority;
        DownloadRunnable otherRunnable = other.request;
        Priority otherPriority = otherRunnable.priority;
        // Example: this HIGH (ordinal 2) against other LOW (0) gives 0 - 2 = -2, so this runs
        // first; with equal priorities the lower, earlier sequence runs first.
        return priority == otherPriority ? current.sequence - otherRunnable.sequence : otherPriority.ordinal() - priority.ordinal();
    }
}
