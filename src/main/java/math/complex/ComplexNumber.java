/*
 * Immutable complex value in rectangular form, whose arithmetic methods each return a new instance
 * instead of changing this one. The zero, one, real and equality tests compare parts through
 * Precision.approxEqual, while ordering uses the squared magnitude first and then the argument.
 * The text form is built once and kept in cachedString.
 */
package math.complex;

import math.MathLog;
import math.util.Precision;

public final class ComplexNumber extends MathLog implements math.Complex {

	public final static ComplexNumber ONE = new ComplexNumber(1, 0);
	public final static ComplexNumber ZERO = new ComplexNumber(0, 0);

	public final double real;
	public final double imaginary;
	/**
	 * Computed once from the exact bit patterns of both parts.
	 */
	public final int hash;

	/**
	 * Left null until the first toString call fills it.
	 */
	public String cachedString;

	public ComplexNumber(double r, double i) {
		real = r;
		imaginary = i;
		hash = Double.valueOf(r).hashCode() ^ Double.valueOf(i).hashCode();
	}

	@Override
	public math.Complex add(double d) {
		return new ComplexNumber(real + d, imaginary);
	}

	@Override
	public math.Complex subtract(double d) {
		return new ComplexNumber(real - d, imaginary);
	}

	@Override
	public math.Complex multiply(double factor) {
		return new ComplexNumber(real * factor, imaginary * factor);
	}

	@Override
	public math.Complex divide(double d) {
		if (d == 0)
			throw new IllegalArgumentException("divide by zero");
		return new ComplexNumber(real / d, imaginary / d);
	}

	@Override
	public math.complex.ComplexNumber divide(math.Complex z) {
		// Divides by multiplying with the conjugate of z and scaling by its squared magnitude,
		// e.g. (1+2j)/(1+1j): n=2, r=(1+2)/2=1.5, i=(-1+2)/2=0.5, giving 1.5+0.5j.
		double n = z.norm();
		if (n == 0)
			throw new IllegalArgumentException("divide by zero");
		double r = real * z.getReal() + imaginary * z.getImaginary();
		r /= n;
		double i = -real * z.getImaginary() + imaginary * z.getReal();
		i /= n;
		return new ComplexNumber(r, i);
	}

	@Override
	public math.Complex multiply(math.Complex z) {
		return new ComplexNumber(real * z.getReal() - imaginary * z.getImaginary(),
				real * z.getImaginary() + imaginary * z.getReal());
	}

	@Override
	public math.Complex add(math.Complex z) {
		return new ComplexNumber(real + z.getReal(), imaginary + z.getImaginary());
	}

	@Override
	public math.complex.ComplexNumber subtract(math.Complex z) {
		return new ComplexNumber(real - z.getReal(), imaginary - z.getImaginary());
	}

	@Override
	public double getReal() {
		return real;
	}

	@Override
	public double getImaginary() {
		return imaginary;
	}

	@Override
	public boolean isReal() {
		return Precision.approxEqual(imaginary, 0.0);
	}

	@Override
	public boolean isComplex() {
		return !Precision.approxEqual(imaginary, 0.0);
	}

	@Override
	public boolean isZero() {
		return Precision.approxEqual(real, 0.0) && Precision.approxEqual(imaginary, 0.0);
	}

	@Override
	public boolean isOne() {
		return Precision.approxEqual(real, 1.0) && Precision.approxEqual(imaginary, 0.0);
	}

	@Override
	public double argument() {
		if (isZero())
			return 0;
		// atan2 gives an angle in (-π, π]; a value on the imaginary axis maps to π/2 or -π/2 by
		// the sign of its imaginary part.
		return real != 0 ? Math.atan2(imaginary, real)
				: (imaginary > 0 ? Math.PI / 2 : -Math.PI / 2);
	}

	@Override
	public double norm() {
		// Sum of squares, without a square root, so it is the squared magnitude.
		return real * real + imaginary * imaginary;
	}

	public math.Complex reciprocal() {
		if (isZero())
			throw new IllegalArgumentException("This Complex is zero");
		double n = norm();
		return new ComplexNumber(real / n, -imaginary / n);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;
		if (other instanceof math.Complex) {
			math.Complex c = (math.Complex) other;
			return Precision.approxEqual(real, c.getReal())
					&& Precision.approxEqual(imaginary, c.getImaginary());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public int compareTo(Object other) {
		// A non-Complex argument fails here with a ClassCastException.
		math.Complex c = (math.Complex) other;
		double n1 = norm(), n2 = c.norm();
		if(n1 < n2)
			return -1;
		if(n1 > n2)
			return 1;
		n1 = argument();
		n2 = c.argument();
		if(n1 < n2)
			return -1;
		if(n1 > n2)
			return 1;
		return 0;
	}

	@Override
	public String toString() {
		if (cachedString == null) {
			StringBuffer s = new StringBuffer();
			// When both parts are exactly zero, the text is just "0".
			if (real == imaginary && real == 0)
				s.append('0');
			else {
				if (real != 0)
					s.append(String.format("%6.4g", real));
				// The imaginary part follows "j", with a leading "+" only when a real part was
				// already written; negative parts print their magnitude after "-j".
				if(imaginary > 0){
					s.append(real != 0 ? "+j" : "j");
					s.append(String.format("%6.4g", imaginary));
				}
				else if (imaginary < 0){
					s.append("-j");
					s.append(String.format("%6.4g", -imaginary));
				}
			}
			cachedString = s.toString().trim();
		}
		return cachedString;
	}
}
