package math.util;

import math.MathLog;

public class Polynomials extends MathLog {

    /**
     * Evaluates the Chebyshev series <i>c<sub>0</sub> + c<sub>1</sub>T<sub>1</sub>(x) +
     * c<sub>2</sub>T<sub>2</sub>(x) + ... + c<sub>n-1</sub>T<sub>n-1</sub>(x)</i>
     * with Clenshaw's recurrence, where <i>n</i> is the length of {@code coeffs}.
     *
     * @param x      the point <i>x</i> to evaluate at
     * @param coeffs [c<sub>0</sub> c<sub>1</sub>
     *               c<sub>2</sub> ... c<sub>n-1</sub>]
     * @return the value
     */
    public static double evaluate(final double x, final double[] coeffs) {
        // Clenshaw runs from the highest coefficient down to c1; an empty array throws
        // ArrayIndexOutOfBoundsException at coeffs[0].
        int i = coeffs.length - 1;
        double bk = 0.0;
        double bk_2 = 0.0;
        while (i > 0) {
            double next = coeffs[i] + (2.0 * x * bk - bk_2);
            i--;
            bk_2 = bk;
            bk = next;
        }
        // The last step uses x·b1 rather than 2x·b1 because the T0 term enters once; for example
        // [1,2] at x=3 gives 1+2·3 = 7.
        return x * bk - bk_2 + coeffs[0];
    }

}
