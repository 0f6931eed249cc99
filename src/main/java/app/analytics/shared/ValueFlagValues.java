package app.analytics.shared;

/**
 * Value of the value flag; the field holds the default until a value is set.
 */
public final class ValueFlagValues {
    /**
     * Zero until set; public so a value can be written directly.
     */
    public long value = 0L;

    public long value() {
        return value;
    }
}
