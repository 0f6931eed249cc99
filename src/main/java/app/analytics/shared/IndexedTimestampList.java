/*
 * A message pairing a filter index with a list of timestamps, created through newBuilder and
 * filled by the static setters.
 */
package app.analytics.shared;

import java.util.List;

/**
 * The timestamps (seconds) of one filter index.
 */
public final class IndexedTimestampList extends LiteMessage {
    public int index;
    public List<Long> timestamps;

    public static LiteMessage.Builder newBuilder() {
        return new LiteMessage.Builder(new IndexedTimestampList());
    }

    public static void setIndex(IndexedTimestampList item, int index) {
        item.index = index;
    }

    /**
     * Stores the list itself, not a copy.
     */
    public static void setTimestamps(IndexedTimestampList item, List<Long> timestamps) {
        item.timestamps = timestamps;
    }
}
