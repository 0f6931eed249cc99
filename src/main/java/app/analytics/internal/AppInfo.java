package app.analytics.internal;

/**
 * The app a measurement service call is about.
 */
public class AppInfo {
}
