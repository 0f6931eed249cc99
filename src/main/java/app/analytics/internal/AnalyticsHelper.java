package app.analytics.internal;

/**
 * The measurement module's analytics helper.
 */
public class AnalyticsHelper {
}
