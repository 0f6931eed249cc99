/*
 * Computes the sine of a complex number as sin(x)cosh(y) + i cos(x)sinh(y), using only Math.sin
 * when there is no imaginary part.
 */
package math.special;

import math.Complex;
import math.complex.ComplexNumber;

public class ComplexSine extends SpecialBase {

    /**
     * sin of a complex argument
     */
    public static ComplexNumber complexSine(Complex aa) {
        double x = aa.getReal();
        double y = aa.getImaginary();
        final double real;
        final double imag;
        // Real input skips the cosh and sinh calls.
        if (!aa.hasImaginary()) {
            real = Math.sin(x);
            imag = 0.0;
        } else {
            real = Math.sin(x) * Math.cosh(y);
            imag = Math.sinh(y) * Math.cos(x);
        }
        return new ComplexNumber(real, imag);
    }



}
