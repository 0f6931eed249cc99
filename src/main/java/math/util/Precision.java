package math.util;

import math.MathLog;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Machine epsilon values and tolerant floating point comparisons.
 */
public final class Precision extends MathLog {
    /**
     * Machine epsilon.
     */
    public static final float floatEpsilon;
    /**
     * Machine epsilon.
     */
    public static final double doubleEpsilon;

    static {
        /// compute machine epsilon floating point step-size
        float eps = 2.0e-6f;
        // Halves the step until adding it to 1 no longer changes the sum; the reported epsilon is
        // eight times that last step.
        while (1.0f + eps > 1.0f) {
            eps /= 2;
        }
        floatEpsilon = eps * 8;

        /// compute machine epsilon double step-size
        double deps = eps * 2.0e-6f;
        while (1.0 + deps > 1.0) {
            deps /= 2;
        }
        doubleEpsilon = deps * 8;
        final MathContext mathCon = MathContext.DECIMAL128;
        final BigDecimal dec2 = new BigDecimal(2);
        BigDecimal dbdeps = new BigDecimal(doubleEpsilon);
        // Repeats the halving search in 34-digit decimal arithmetic; only the log line below uses
        // its results.
        while (BigDecimal.ONE.add(dbdeps, mathCon).compareTo(BigDecimal.ONE) > 0) {
            dbdeps = dbdeps.divide(dec2, mathCon);
        }
        dbdeps.multiply(BigDecimal.TEN, mathCon);
        LOGGER.info(String.format("feps:%8.2E  deps:%8.3G", floatEpsilon, doubleEpsilon));
    }

    /**
     * Compares two numbers allowing a relative error below twice
     * {@link #doubleEpsilon}. Two infinities are equal only if they have
     * the same sign.
     *
     * @param x        first value
     * @param y       second value
     * @return {@code true} if the relative difference of {@code x} and
     * {@code y} is less than {@code 2 * doubleEpsilon}.
     */
    public static boolean approxEqual(final double x, final double y) {
        double rel_err;
        if (Double.isInfinite(x) && Double.isInfinite(y)) {
            if (Double.compare(x, y) == 0)
                rel_err = 0;                // same sign
            else
                rel_err = Double.POSITIVE_INFINITY;
        } else {
            // When the average is zero the absolute difference is used, so comparing with 0.0
            // needs an exact zero, since no nonzero double is below 2·epsilon in relative terms.
            double avg = Math.abs((x + y) / 2);
            rel_err = Math.abs((x - y));
            if (avg > 0.0d) {
                rel_err /= avg;
            }
        }
        return rel_err < 2 * doubleEpsilon;
    }

    public static boolean isInteger(final double d) {
        final double err = Math.abs(d - Math.rint(d));
        // True only when d equals its nearest integer exactly.
        return err < Double.MIN_VALUE;
    }

    /**
     * Returns true once x and y agree within rel_err, and throws ArithmeticException once
     * iteration reaches max_iter without that.
     */
    public static boolean checkConvergence(final double x, final double y,
                                           final double rel_err,
                                           final int iteration, final int max_iter) {
        if (withinTolerance(x, y, rel_err))
            return true;
        if (iteration >= max_iter) {
            String msg = String.format(
                    "No convergence after %d iterations! Limiting value: %f",
                    iteration, x);
            throw new ArithmeticException(msg);
        }
        return false;
    }

    public static boolean withinTolerance(final double x, final double y,
                                          final double rel_err) {
        double avg = Math.abs((x + y) / 2);
        double err = Math.abs((x - y));
        // Uses the absolute error for magnitudes up to 1 and the relative error above, which
        // avoids dividing by near-zero averages.
        if (avg > 1) {
            err /= avg;
        }
        return err <= rel_err;
    }

}
