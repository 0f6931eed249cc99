package app.analytics.shared;

/**
 * The state of one audience filter: its index, whether it is new, and its data before and now.
 */
public final class FilterResult extends LiteMessage {
    public int index;
    /**
     * Starts false.
     */
    public boolean isNew;
    public FilterData previousData;
    public FilterData currentData;

    public static LiteMessage.Builder newBuilder() {
        return new LiteMessage.Builder(new FilterResult());
    }

    public static void setIndex(FilterResult result, int index) {
        result.index = index;
    }

    public static void setNew(FilterResult result, boolean isNew) {
        result.isNew = isNew;
    }

    /**
     * Both data fields are set by reference, so later changes to the data show here too.
     */
    public static void setPreviousData(FilterResult result, FilterData data) {
        result.previousData = data;
    }

    public static void setCurrentData(FilterResult result, FilterData data) {
        result.currentData = data;
    }
}
