package math.special;

import math.util.Precision;
import math.util.PrecisionBase;

public class IncompleteGamma extends SpecialBase {
    public static final int initial=0;

    /**
     * Calculates the incomplete gamma function Q(a,x). <p>
     *
     <pre>Q( a, x )
     = 1/Gamma( a ) Integral from x to Infinity ( -t ) ( a -1 )
     e      t         dt
     = 1 - P( a, x )
     = 1 - gamma( a, x ) / Gamma( a ).</pre>

     In this implementation a must be positive and x must not be negative.
     The integral is evaluated by either a power series or
     continued fraction expansion, depending on the relative
     values of a and x.
     *
     * @param a
     *            double
     * @param x
     *            double
     */
    public static double incompleteGamma(double a, double x, double precision, int maxCount){

        double result = 0.0;

        if (a <= 0.0 || x < 0.0) {
            throw new IllegalArgumentException(String.format("Q(%f,%f)", a, x));
        }

        // Continued fraction for x >= a and x >= 1; all other inputs use the series.
        if (!(x < a) && !(x < 1.0)) {
            // Q(a,x) by continued fraction
            if (x > 0.0) {

                // Prefactor x^a e^-x / Gamma(a), taken in logarithms to avoid overflow.
                final double ax = Math.exp(Math.log(x) * a + (-x) - (Gamma.logGamma(a)));
                ShapeHolder holder = new ShapeHolder(a);
                // When either next term exceeds 1e12, all current and next terms are scaled down
                // together, which keeps their ratio.
                double rescaleLimit = 1E12;

                double numeratorPrev = 1.0;
                double numerator = 1.0 - a + x;
                double denominatorPrev = 0.0;
                double denominator = 1.0;
                double previous = numerator / 1.0;

                int count = 1;

                while (true) {
                    final double aI = count * 2 + 1 - holder.shape + x;
                    final double bI = (holder.shape - count) * count;

                    double numeratorNext = numeratorPrev * bI + aI * numerator;
                    double denominatorNext = bI * denominatorPrev + aI * denominator;

                    // Only the current and next values are rescaled; the previous values then pass
                    // through bI-weighted sums unscaled.
                    if (Math.abs(numeratorNext) > rescaleLimit
                            ||
                            Math.abs(denominatorNext) > rescaleLimit) {
                        numerator /= rescaleLimit;
                        numeratorNext /= rescaleLimit;
                        denominator /= rescaleLimit;
                        denominatorNext /= rescaleLimit;
                    }

                    numeratorPrev = numerator;
                    numerator = numeratorNext;
                    denominatorPrev = denominator;

                    double ratio = numerator / denominatorNext;
                    count++;

                    if (Precision.checkConvergence(ratio, previous, precision, count, maxCount)) {
                        // The fraction value is ratio's reciprocal, giving Q = ax / ratio.
                        return 1.0 / ratio * ax;
                    }
                    denominator = denominatorNext;
                    previous = ratio;
                }
            }
        } else {
            // P(a,x) by power series, then Q = 1 - P
            if (a <= 0.0 || x < 0.0) {
                throw new IllegalArgumentException(String.format("P(%f,%f)", a, x));
            }
            // Cannot be reached after the branch test above, since this branch needs x < a or x <
            // 1.
            if (a >= 1.0 && x > a) {
                result = 1.0 - incompleteGamma(a, x, precision, maxCount);
            } else if (x > 0.0) {

                final double ax = Math.exp(Math.log(x) * a + (-x) - (Gamma.logGamma(a)));
                double r = 1.0 / a;
                double previous = r;
                int count = 1;

                while (true) {
                    r *= x / (count + a);
                    double sum = previous + r;
                    ++count;
                    if (Precision.checkConvergence(sum, previous, precision, count, maxCount)) {
                        result = ax * sum;
                        break;
                    }
                    previous = sum;
                }
            }
            // Reaches x = 0 with result 0, giving Q(a, 0) = 1.
            result = 1.0 - result;
        }

        return result;
    }

    public static class ShapeHolder extends PrecisionBase{

        public final double shape;

        public ShapeHolder(double a){
            super();
            shape = a;
        }
    }
}
