package h.g.a.common.util;

import java.io.File;

/**
 * File helpers of the SDK's cache.
 */
public final class AdTimer {

    public static String toPath(File file) {
        return file.getAbsolutePath();
    }
}
