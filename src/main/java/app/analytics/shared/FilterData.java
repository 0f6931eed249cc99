/*
 * A message holding one filter's bit words and indexed timestamps. The static setters fill an
 * instance, and newBuilder wraps a fresh one.
 */
package app.analytics.shared;

import java.util.List;

/**
 * A filter's values: the result and flag bits as 64-bit words, and its timestamps by index.
 */
public final class FilterData extends LiteMessage {
    public List<Long> valueBits;
    public List<Long> flagBits;
    public List<IndexedTimestamp> timestamps;
    public List<IndexedTimestampList> timestampLists;

    public static LiteMessage.Builder newBuilder() {
        return new LiteMessage.Builder(new FilterData());
    }

    /**
     * Each setter stores the given list itself, not a copy, so later changes to that list show in
     * the message.
     */
    public static void setValueBits(FilterData data, List<Long> bits) {
        data.valueBits = bits;
    }

    public static void setFlagBits(FilterData data, List<Long> bits) {
        data.flagBits = bits;
    }

    public static void setTimestamps(FilterData data, List<IndexedTimestamp> timestamps) {
        data.timestamps = timestamps;
    }

    public static void setTimestampLists(FilterData data, List<IndexedTimestampList> lists) {
        data.timestampLists = lists;
    }
}
