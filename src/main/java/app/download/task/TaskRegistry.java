/*
 * Shared scheduling state: tasks maps each key to its one running task, pendingTasks maps it to
 * the tasks waiting in arrival order, and sequence issues increasing numbers; DownloadTask changes
 * both maps under its class lock.
 */
package app.download.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskRegistry<T> {

    public final Map<String, DownloadTask<T>> tasks;

    public final AtomicInteger sequence;

    public final Map<String, CopyOnWriteArrayList<DownloadTask<T>>> pendingTasks;

    private TaskRegistry() {
        this.tasks = new ConcurrentHashMap<>();
        this.sequence = new AtomicInteger();
        this.pendingTasks = new ConcurrentHashMap<>();
    }

    public static final class InstanceHolder {
        public static final TaskRegistry INSTANCE = new TaskRegistry<>();
    }

}
