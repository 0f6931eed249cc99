package app.analytics.internal;

/**
 * Answers one flag's current value.
 */
public interface ValueProvider {
    /**
     * Callers cast the result to the flag's value class, as DedupeFlags does.
     */
    Object get();
}
