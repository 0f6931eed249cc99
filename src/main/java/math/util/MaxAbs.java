/*
 * Returns the largest absolute value among its arguments in one pass that starts from the first
 * element; an empty argument list is rejected.
 */
package math.util;

import math.MathLog;

/**
 * Maximum absolute value of a set of numbers.
 */
public final class MaxAbs extends MathLog {

    public static double maxAbs(final double... x) {
        if (x.length == 0) {
            throw new IllegalArgumentException("No Arguments");
        }
        final int n = x.length;

        double max = Math.abs(x[0]);
        for (int i = 1; i < n; i++) {
            final double ax = Math.abs(x[i]);
            if (ax > max) {
                max = ax;
            }
        }
        return max;
    }
}
