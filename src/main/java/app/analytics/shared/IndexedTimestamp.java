/*
 * A message pairing a filter index with one timestamp, created through newBuilder and filled by
 * the static setters.
 */
package app.analytics.shared;

/**
 * A timestamp (seconds) of one filter index.
 */
public final class IndexedTimestamp extends LiteMessage {
    public int index;
    public long timestamp;

    public static LiteMessage.Builder newBuilder() {
        return new LiteMessage.Builder(new IndexedTimestamp());
    }

    public static void setIndex(IndexedTimestamp item, int index) {
        item.index = index;
    }

    public static void setTimestamp(IndexedTimestamp item, long timestamp) {
        item.timestamp = timestamp;
    }
}
