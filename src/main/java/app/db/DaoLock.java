package app.db;

/**
 * The lock the SDK's DAOs are created under.
 */
public final class DaoLock {
}
