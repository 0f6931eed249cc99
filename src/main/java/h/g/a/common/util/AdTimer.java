package h.g.a.common.util;

/**
 * The SDK's timing values.
 */
public final class AdTimer {
    /** Milliseconds between two loads of a placement. */
    public static int interval = 0;
}
