package app.analytics.internal;

/**
 * Carried over the measurement service interface.
 */
public class UserPropertyData {
}
