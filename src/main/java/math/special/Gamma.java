package math.special;

import math.Complex;
import math.complex.ComplexNumber;

/**
 * Gamma function for real and complex arguments.
 * <p>
 * The complex evaluation uses the Taylor series of the reciprocal gamma
 * function together with argument reduction by the multiplication,
 * duplication and reflection formulas. The logarithm of the gamma function
 * for real arguments uses the Lanczos approximation.
 */
public class Gamma extends SpecialBase {


    public static final double sqrtPi = Math.sqrt(Math.PI);
    public static final double sqrtTwoPi = Math.sqrt(2*Math.PI);

    /**
     * Taylor coefficients of the reciprocal gamma function 1/Gamma(z).
     */
    public static final double[] eulerCoefficients = new double[] {1.0, 0.5772156649015329, -0.6558780715202538,
            -0.0420026350340952, 0.1665386113822915,
            -0.0421977345555443, -0.009621971527877,
            0.007218943246663, -0.0011651675918591,
            -0.0002152416741149, 0.0001280502823882,
            -2.01348547807e-05, -1.2504934821e-06,
            1.133027232e-06, -2.056338417e-07,
            6.116095e-09, 5.02075e-09,
            -1.1812746e-09, 1.043427e-10,
            7.7823e-12, -3.6968e-12,
            5.1e-13, -2.06e-14,
            -5.4e-15, 1.4e-15,
            1e-16 };

    /**
     * Coefficients of the Lanczos approximation (g=7, N=9).
     */
    public static final double[] lanczosCoefficients = new double[] {0.9999999999998099, 676.5203681218851, -1259.1392167224028, 771.3234287776531,
            -176.6150291621406, 12.507343278686905, -0.13857109526572012,
            9.984369578019572e-06, 1.5056327351493116e-07};
    public static final int lanczosCount = lanczosCoefficients.length;
    public static final int eulerCount = eulerCoefficients.length;



    /**
     * Gamma function for complex arguments.
     *
     * @param z
     *            complex argument
     */
    public static Complex gamma(Complex z) {

        ComplexNumber one = ComplexNumber.ONE;
        Complex result = one;

        double zr = z.getReal();
        double zi = z.getImaginary();

        if (zr < 0) {
            // Recurrence Gamma(z) = Gamma(z+1)/z; for zr = -2.5 this recurses with real parts -1.5,
            // -0.5 and 0.5, so the recursion always ends on a non-negative real part.
            result = gamma(z.add(1.0));
        }

        else if ((zr <= 1)) {
            // complexGamma yields 1/Gamma(z)
            return one.divide(complexGamma(z));
        }

        else {

            // Truncation toward zero; for zr = 3.7 this gives 3 and zh has real part 0.7, leaving
            // zh in (0, 1] where the Taylor path of complexGamma applies.
            int iinc = (int) zr;

            Complex zh = z.subtract(iinc);

            // Only exact integers take this branch, which ignores a nonzero imaginary part only if
            // subtract keeps it.
            if (zh.isZero()) {

                //
                // Integer argument: Gamma(n) = (n-1)!
                //
                double factorial = 1;

                // Loop stops at iinc - 1, so iinc = 5 gives 2*3*4 = 24 = Gamma(5); iinc 1 or 2
                // gives 1.
                for (int i = 2; i < iinc; i++) {
                    factorial *= i;
                }

                return new ComplexNumber(factorial, 0.0);

            }

            // Builds Gamma(z) = Gamma(zh) * prod(zh + j), stepping the argument up from zh by
            // iinc.
            for (int j = 0; j < iinc; j++) {
                //
                // Gamma(zh + n) = Gamma(zh) * zh * (zh + 1) * ... * (zh + n - 1)
                //
                result = result.multiply(zh.add(j));
            }

            // Holds 1/Gamma(zh), so dividing by it below multiplies by Gamma(zh).
            z = complexGamma(zh);
        }

        // In the recurrence branch z is still the original argument, so the result is divided by z
        // itself, not by a reciprocal gamma.
        return result.divide(z);
    }

    /**
     *
     * @param x
     *            double
     */
    public static double gammaValue(double x) {

        double y;
        double gamma;
        double g1;
        double prod;

        if (x < 0) {

            // reflection formula
            y = -x;
            // sin(pi*x) is zero at negative integers, so gamma there becomes infinite or NaN.
            prod = Math.sin(Math.PI * x) * x;
            g1 = Math.exp(logGamma(y));
            // Gamma(x) = -pi / (x sin(pi x) Gamma(-x)); for x = -0.5 this gives -pi / (-0.5 * -1 *
            // sqrt(pi)) = -2 sqrt(pi).
            gamma = -Math.PI / (g1 * prod);

        } else if (x > 0) {

            gamma = Math.exp(logGamma(x));

        } else {

            // Zero is treated as a pole and gives positive infinity whatever the sign of the zero.
            gamma = Double.POSITIVE_INFINITY;
        }

        return gamma;
    }

    /**
     * Reciprocal gamma function 1/Gamma(z) for complex arguments.
     *
     * @param z
     *            complex argument
     */
    public static Complex complexGamma(final Complex z) {

        Complex result = ComplexNumber.ZERO;

        Complex pref;

        double absZ = z.abs();

        if (absZ >= 9) {
            // argument reduction by the multiplication formula
            final double n = (int) Math.sqrt(absZ);
            final Complex z2 = z.scale(n);
            Complex g1 = complexGamma(z2);

            for (double i = 1; i < n; i = i + 1) {
                final Complex arg1 = z2.add(i / n);
                g1 = g1.multiply(complexGamma(arg1));
            }
            double xx = 1 - n;
            // Factor (2 pi)^((1-n)/2) written as sqrtTwoPi^(1-n).
            xx = Math.pow(sqrtTwoPi, xx);
            pref = ComplexPower.complexPower(n, z.subtract(0.5));
            result = g1.divide(((ComplexNumber) pref).multiplyReal(xx));

        } else if (absZ >= 4) {
            // argument reduction by the duplication formula
            final Complex zr1 = z.scale(2.0);
            final Complex g1ph = complexGamma(zr1);
            final Complex g1p = complexGamma(zr1.add(0.5));
            final Complex g1g = g1ph.multiply(g1p);
            pref = ComplexPower.complexPower(4.0, zr1);
            result = g1g.divide(((ComplexNumber) pref).scale(2 * sqrtPi));
        }

        else if (z.getReal() > 1.0) {
            // argument reduction
            final Complex z1 = z.subtract(1.0);
            // 1/Gamma(z) = (1/Gamma(z-1)) / (z-1), lowering the real part by one per call until it
            // is at most 1.
            result = complexGamma(z1).divide(z1);
        } else if (z.getReal() > 0.5) {
            // reflection formula Gamma(z) * Gamma(1-z) = PI / sin(PI*z)
            final ComplexNumber p1 = ComplexNumber.ONE.subtract(z);
            final ComplexNumber g1 = ComplexSine.complexSine(z.multiplyReal(Math.PI));
            final Complex g2 = complexGamma(p1);
            // The reflection formula gives 1/Gamma(z) = sin(pi z) Gamma(1-z) / pi, which is the
            // form computed here.
            result = g1.divide(g2.multiplyReal(Math.PI));
        } else {
            // Taylor series of 1/Gamma(z)
            double x = z.getReal();
            double y = z.getImaginary();

            // current power z^(n+1)
            double pr = x;
            double pi = y;

            double gr = 0;
            double gi = 0;

            // Relative stop: the loop ends once a term is below 1e-25 of the partial sum,
            // otherwise after all eulerCount coefficients.
            double gamlim = 1e-25;

            // The series sums c_n z^(n+1), so pr/pi start at z and the sum has no constant term.
            for (int n = 0; n < eulerCount; n++) {
                double xr = eulerCoefficients[n] * pr;
                double xj = eulerCoefficients[n] * pi;
                gr = gr + xr;
                gi = gi + xj;

                if (Math.max(Math.abs(xr), Math.abs(xj)) < (Math.max(Math.abs(gr), Math.abs(gi)) * gamlim)) {
                    break;
                }

                // Complex multiply of the power by z; nextR keeps the old pr alive for the
                // imaginary part.
                double nextR = x * pr - y * pi;
                pi = y * pr + x * pi;
                pr = nextR;
            }

            result = new ComplexNumber(gr, gi);

        }
        return result;
    }

    /**
     * Natural logarithm of the gamma function valid for x > 0, Lanczos
     * approximation using g=7, N=9.
     *
     * @param x
     *            double
     */
    public static double logGamma(final double x) {
        // The Lanczos form diverges at non-positive x, so it is rejected rather than returning a
        // wrong value.
        if (x <= 0.0) {
            throw new IllegalArgumentException("x <=0 ");
        }

        double sum = 0;
        double sh = x + 7;

        // Adds c_i / (x + i - 1) for i = 8 down to 1; sh starts at x + 7.
        for (int i = lanczosCount - 1; i >= 1; --i) {
            sum += lanczosCoefficients[i] / sh;
            sh -= 1;
        }

        // g + 0.5 shift: x + 6.5 = (x - 1) + 7 + 0.5 for the Lanczos g = 7.
        double g = x + 6.5;
        // 0.9189385332046727 = 0.5 * ln(2*pi)
        double result = Math.log(sum + lanczosCoefficients[0]) + 0.9189385332046727 - g;
        // Result is (x - 0.5) ln(x + 6.5) - (x + 6.5) + 0.5 ln(2 pi) + ln(sum).
        return Math.log(g) * (x - 0.5) + result;
    }
}
