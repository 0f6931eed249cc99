package app.analytics.shared;

/**
 * Values of the dedupe flags; a field holds the default until a value is set.
 */
public final class DedupeFlagValues {
    /**
     * On until set otherwise.
     */
    public boolean enabled = true;

    public boolean enabled() {
        return enabled;
    }
}
