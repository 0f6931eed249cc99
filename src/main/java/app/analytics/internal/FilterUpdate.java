package app.analytics.internal;

/**
 * What an event did to one filter index; a null field leaves that value alone.
 */
public class FilterUpdate {
    public final int index;
    public Boolean flag;
    public Boolean value;
    /** Milliseconds. */
    public Long timestamp;
    /** Milliseconds. */
    public Long listTimestamp;
    /**
     * Both list actions default to false.
     */
    public boolean clearList;
    public boolean resetList;

    /**
     * The Boolean and Long fields start null and so change nothing.
     */
    public FilterUpdate(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean shouldClearList() {
        return clearList;
    }

    public boolean shouldResetList() {
        return resetList;
    }
}
