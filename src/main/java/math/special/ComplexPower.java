package math.special;

import math.Complex;
import math.complex.ComplexNumber;

public final class ComplexPower extends SpecialBase {



    /**
     *
     * base^z for a real base and a complex exponent z
     *
     * @param base real base
     * @param z complex exponent
     * @return base raised to the power z
     */
    public static Complex complexPower(final double base, final Complex z){
        final ComplexNumber eb = new ComplexNumber(base, 0.0);
        Complex result = eb;

        // 0^z is taken as 1 only for z = 0 and as 0 otherwise, including for negative real parts.
        if (eb.isZero())
        {
            result = z.isZero() ? new ComplexNumber(1., 0.) : new ComplexNumber(0.0, 0.);
        } else if (!z.isNaN()) {
            // Exponent -1 takes the reciprocal directly instead of going through log and exp.
            if (z.getReal() == -1 && z.getImaginary() == 0) {
                result = eb.reciprocal();
            } else {
                final double absbase = eb.abs();
                final double absln0 = Math.log(absbase);
                // The argument is pi for a negative base, which gives the complex result of a
                // negative base.
                final double arg = eb.argument();
                final double zReal = z.getReal();
                final double zImag = z.getImaginary();
                final double absr = Math.exp(absln0 * zReal - zImag * arg);
                final double theta = zImag * absln0 + arg * zReal;

                result = new ComplexNumber(Math.cos(theta) * absr, Math.sin(theta) * absr);
            }
        }
        return result;
    }

}
