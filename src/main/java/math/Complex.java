/*
 * Declares the complex-number operations the special functions call. Its defaults are built from
 * the core accessors: abs takes the square root of norm, scale divides, multiplyReal multiplies,
 * and hasImaginary and isNaN inspect the two parts.
 */
package math;

/**
 * A complex value: the members the special functions use.
 */
public interface Complex extends Comparable {

    double getReal();

    double getImaginary();

    boolean isReal();

    boolean isComplex();

    boolean isZero();

    boolean isOne();

    double argument();

    /** Squared magnitude. */
    double norm();

    Complex add(double d);

    Complex subtract(double d);

    Complex multiply(double d);

    Complex divide(double d);

    Complex add(Complex z);

    Complex subtract(Complex z);

    Complex multiply(Complex z);

    Complex divide(Complex z);

    Complex reciprocal();

    default boolean hasImaginary() {
        // Exact comparison, so any nonzero imaginary part, however tiny, counts.
        return getImaginary() != 0;
    }

    default boolean isNaN() {
        return Double.isNaN(getReal()) || Double.isNaN(getImaginary());
    }

    /** Magnitude. */
    default double abs() {
        // Relies on norm being the squared magnitude, e.g. 3+4i gives norm 25 and abs 5.
        return Math.sqrt(norm());
    }

    /** Divides by d. */
    default Complex scale(double d) {
        return divide(d);
    }

    default Complex multiplyReal(double d) {
        return multiply(d);
    }
}
