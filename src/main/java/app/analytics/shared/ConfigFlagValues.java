package app.analytics.shared;

/**
 * Values of the config flags; each field holds the default until a value is set.
 */
public final class ConfigFlagValues {
    /**
     * Fields are public and may change at run time; readers see the change.
     */
    public long count = 100L;
    public String listValue = "";
    public boolean rawFlag = false;

    public long count() {
        return count;
    }

    public String listValue() {
        return listValue;
    }

    public boolean rawFlag() {
        return rawFlag;
    }
}
