package h.g.a.common.util;

import java.io.File;

/**
 * The SDK's timing values, and file helpers of its cache.
 */
public final class AdTimer {
    /** Milliseconds between two loads of a placement. */
    public static int interval = 0;

    public static String toPath(File file) {
        return file.getAbsolutePath();
    }
}
