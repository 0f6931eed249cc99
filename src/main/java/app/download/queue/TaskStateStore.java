package app.download.queue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The last state of every campaign download, by URL and download type, across queues.
 */
public class TaskStateStore {

    private static final TaskStateStore INSTANCE = new TaskStateStore();

    public final ConcurrentHashMap<String, Integer> states = new ConcurrentHashMap<>();

    public static TaskStateStore getInstance() {
        return INSTANCE;
    }

    public int getState(String url, int downloadType) {
        Integer state = states.get(downloadType + url);
        // Downloads never recorded read as 0, idle.
        return state == null ? 0 : state;
    }

    public void setState(String url, int downloadType, int state) {
        states.put(downloadType + url, state);
    }
}
