package app.analytics.internal;

/**
 * The measurement module's event logger.
 */
public class EventLogger {
}
