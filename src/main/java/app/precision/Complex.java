/*
 * Complex numbers are stored as mutable double pairs, with static arithmetic, exponential,
 * logarithm, power, square root, sine and gamma helpers that return Complex results. The helpers
 * build on one another: pow goes through exp, multiply and log, and gamma recurses into itself and
 * uses divide, multiply, add, exp, log and sin. An infinite value has the INFINITY form, a real
 * infinity with a NaN imaginary part. divide, pow and gamma return this form, and isInfinite and
 * toString recognize it. Text output in format and toString reads the shared Precision.base,
 * digits and maxDigits settings.
 */
package app.precision;

public class Complex{
    /**
     * These constants are non-final objects with public fields, and divide, pow and gamma return
     * the INFINITY instance itself, so a caller that writes to a returned value writes to the
     * shared constant.
     */
    public static Complex PI = new Complex(Math.PI);
	public static Complex E = new Complex(Math.E);
	public static Complex I = new Complex(0, 1);
	public static Complex INFINITY = new Complex(Double.POSITIVE_INFINITY, Double.NaN);
    /**
     * In gamma's general branch each coefficient i is divided by z + i and added to a starting
     * constant.
     */
    public static double[] LANCZOS_COEFFS = {
            676.5203681218851,
            -1259.1392167224028,
            771.32342877765313,
            -176.61502916214059,
            12.507343278686905,
            -0.13857109526572012,
            9.9843695780195716e-6,
            1.5056327351493116e-7};

    /** Small polynomial coefficients for gamma near 0 */
    public static double[] POLY_COEFFS = {
            -.5772156649015329,
    0.9890559953279725,
            -0.9074790760808862,
            0.9817280868344002,
            -0.9819950689031453,
            0.9931491146212761
    };

	/**
	 * x is the real part and y the imaginary part. arg and gamma write to y in place.
	 */
	public double x, y;

    /** Formats a real number using the current base and precision. */
    public static String format(double d) {
        if (Double.isNaN(d)) {
            return "nan";
        }
        if (Double.isInfinite(d)) {
            return d > 0 ? "inf" : "-inf";
        }
        // At base 10 with full precision, Java's shortest round-trip text is used, e.g. 0.1 gives
        // "0.1".
        if (Precision.base == 10 && Precision.digits == Precision.maxDigits) {
            return Double.toString(d);
        }
        int base = Precision.base;
        int digits = Precision.digits;
        String s = "nan";
        if (!Double.isNaN(d)) {
            if (d == Double.POSITIVE_INFINITY) {
                s = "inf";
            } else if (d == Double.NEGATIVE_INFINITY) {
                s = "-inf";
            } else {
                String sign;
                if (d >= 0) {
                    sign = "";
                } else {
                    sign = "-";
                }
                double abs = Math.abs(d);
                // Values strictly between base^-digits and base^digits are written positionally,
                // e.g. between 1e-12 and 1e12 for base 10 and 12 digits; anything else, zero
                // included, goes to scientific notation.
                double upper = Math.pow(base, digits);
                double lower = Math.pow(base, -digits);
                if (abs < upper && abs > lower) {
                    s = sign + BaseFormat.format(abs, base, digits);
                    // A non-decimal result is marked with the character at index base of the
                    // subscript string.
                    if (base != 10) {
                        // subscript mark for the base
                        s = s + "\u2080\u2081\u2082\u2083\u2084\u2085\u2086\u2087\u2088\u2089\u2089\u2089\u2091\u2091\u2091\u2091\u2093"
                                .charAt(base);
                    }
                } else {
                    // scientific notation: mantissa in [1, base)
                    int exponent = 0;
                    // Divides down while abs is at least base, counting up, e.g. base 10:
                    // 12345678901234 becomes 1.2345678901234 with exponent 13.
                    for (; abs >= base; abs /= base) {
                        exponent++;
                    }
                    // The abs > 0 guard stops zero from looping forever; zero leaves with exponent
                    // 0.
                    for (; abs > 0 && abs < 1; abs *= base) {
                        exponent--;
                    }
                    String mantissa = sign + BaseFormat.format(abs, base, digits);
                    if (base == 10) {
                        mantissa = mantissa + "E";
                    } else {
                        mantissa = mantissa + "\u2080\u2081\u2082\u2083\u2084\u2085\u2086\u2087\u2088\u2089\u2089\u2089\u2091\u2091\u2091\u2091\u2093"
                                .charAt(base);
                    }
                    // The exponent is appended in decimal after the E or the subscript mark.
                    s = mantissa + exponent;
                }
            }
        }
        return s;
    }

	/**
	 * Both parts are NaN; pow uses this as its undefined result, and toString prints it as
	 * nan+nan*i, which Evaluator turns into Error.
	 */
	public Complex() {
        this.x = Double.NaN;
        this.y = Double.NaN;
	}


	public Complex(double x) {
        this.x = x;
        this.y = 0;
	}

	public Complex(double x, double y) {
        this.x = x;
        this.y = y;
	}

    public static Complex add(Complex z1,Complex z2){
        return new Complex(z1.x + z2.x,
                z1.y + z2.y);
    }

    public static Complex subtract(Complex z1, Complex z2){
        return new Complex(z1.x - z2.x, z1.y - z2.y);
    }

    /**
     * Returns the atan2 angle as a real Complex; the origin gives NaN instead of atan2's 0.
     * Assigning y = 0 turns a -0.0 imaginary part into +0.0 in this object, so the negative real
     * axis gives +pi instead of -pi.
     */
    public Complex arg(){
        if(y == 0){
            y = 0;
            if(x == 0){
                return new Complex(Double.NaN);
            }
        }

        return new Complex(Math.atan2(y, x));
    }

    public static boolean isFiniteDouble(double d) {
        return !Double.isNaN(d) && !Double.isInfinite(d);
    }

    public boolean isFinite(){
        return isFiniteDouble(x) && isFiniteDouble(y);
    }

    public boolean isNaN(){
		return Double.isNaN(x);
	}

    public boolean isInfinite(){
        // True only for the INFINITY form: an infinite real part with a NaN imaginary part.
        return Double.isInfinite(this.x) && Double.isNaN(this.y);
    }

	/**
	 * hypot avoids the overflow and underflow of squaring both parts.
	 */
	public Complex abs(){
        return new Complex(Math.hypot(x, y));
    }

    public static Complex negate(Complex z){
        return new Complex(-z.x, - z.y);
    }

    /**
     * Divides via the unit vector of z2 instead of its squared norm, e.g. (1+2i)/(3+4i): |z2| = 5,
     * cos 0.6, sin 0.8, re = (1.6+0.6)/5 = 0.44, im = (1.2-0.8)/5 = 0.08.
     */
    public static Complex divide(Complex z1, Complex z2){
        double abs1 = z1.abs().x;
        double abs2 = z2.abs().x;
        // Nonzero over zero gives INFINITY and finite over infinite gives 0; 0/0 falls through to
        // NaN divisions.
        if(abs1 > 0 && abs2 == 0){
            return INFINITY;
        }else if(Double.isInfinite(abs2) && isFiniteDouble(abs1)){
            return new Complex(0);
        }
        double cosX = z2.x / abs2;
        double sinY = z2.y / abs2;
        double re = (z1.y * sinY + z1.x * cosX) / abs2;
        double im = (z1.y * cosX - z1.x * sinY) / abs2;
        return new Complex(re, im);
    }

    public static Complex multiply(Complex z1, Complex z2) {
        double va = z1.x, vb = z1.y, vc = z2.x, vd = z2.y;
        return new Complex(va * vc - vb * vd, vb * vc + va * vd);
    }

    /**
     * Any infinite part gives +infinity directly, so a NaN in the other part cannot make the
     * result NaN.
     */
    public double normSquared(){
        if(!Double.isInfinite(x) && !Double.isInfinite(y)){
            return y * y + x * x;
        }
        return Double.POSITIVE_INFINITY;
    }

    public static Complex exp(Complex z) {
        // Returns 0 here because exp(-inf) is 0, and 0 times the NaN cosine of an infinite or NaN
        // y would otherwise give NaN.
        if(z.x == Double.NEGATIVE_INFINITY){
            return new Complex(0);
        }
        double expReal = Math.exp(z.x);
        return new Complex(expReal * Math.cos(z.y), expReal * Math.sin(z.y));
    }

    public static Complex log(Complex z){
        Complex abs = z.abs();

        // The origin gives a -infinity real part with a NaN imaginary part, since arg returns NaN
        // there.
        return new Complex(Math.log(abs.x), z.arg().x);
    }

	public static Complex pow(Complex z, Complex w) { // z to the power w

		// For a zero base: a positive exponent real part gives 0, a negative real exponent gives
		// INFINITY, and every other w, w = 0 included, gives NaN.
		if(z.x == 0 && z.y == 0){
            if(w.x > 0){
                return new Complex(0);
            }else if (w.x < 0 && w.y == 0){
                return INFINITY;
            }
            return new Complex();
        }
		// A base inside the unit circle raised to a +inf real part, or outside it raised to -inf,
		// returns 0 directly instead of going through exp.
		if(z.abs().x < 1 && w.x == Double.POSITIVE_INFINITY){
            return new Complex(0);
        }
        if(z.abs().x > 1 && w.x == Double.NEGATIVE_INFINITY){
            return new Complex(0);
        }

        return exp(multiply(w, log(z)));
    }

    public static Complex sqrt(Complex z) {

        double t, rx;
        double absZx = z.abs().x;
        double xOverAbsZx;

        if (absZx == 0){
            return new Complex(0);
        }

        xOverAbsZx = z.x/absZx;
        // Half-angle formulas from cos = x/|z|, scaled by sqrt|z|; the sign of y picks the
        // half-plane, e.g. sqrt(-4): ratio -1, t 1, rx 0, result 2i.
        t  = Math.sqrt((1 - xOverAbsZx) / 2);
        rx = Math.sqrt((1 + xOverAbsZx) / 2);

        if (z.y >= 0) {
            return new Complex(rx * Math.sqrt(absZx), t * Math.sqrt(absZx));
        } else {
            return new Complex(rx * Math.sqrt(absZx), -t * Math.sqrt(absZx));
        }
    }

    /** Gamma function for complex values, using the Lanczos approximation, with handling of
	 * negative values. */
	public static Complex gamma(Complex z) {
		if (z.x == Double.POSITIVE_INFINITY && z.y == 0d) {
			// gamma(+inf) = +inf
            return INFINITY;
		}
		Complex result;
		// Branches are tried in order: far-negative real parts, other real parts below -0.5, real
		// parts above 142, a small box round 0, then the Lanczos form or reflection.
		if (z.x < -310) {
			// negative infinity, NaN, or negative number such that z - 1 = -inf
			if (z.x == Double.NEGATIVE_INFINITY) {
				if (z.y == 0d) {
					// NaN
					result = new Complex();
				} else {
					// gamma(-inf + yi) = 0
					result = new Complex(0);
				}
			} else if ((z.x == Math.floor(z.x)) && (z.y == 0d)) {
				// negative whole numbers
                result = INFINITY;
            } else {
				// other negative numbers
				result = new Complex(0);
			}
		} else if (z.x < -0.5) {
			// recurrence relationship is gamma(z) = gamma(z + n) / (z * (z + 1) * ... * (z + n - 1))
			int n = (int) Math.floor(-z.x) + 1;
			// n moves the real part into (0, 1], e.g. -2.3 + n 3 gives 0.7, then the loop divides
			// by z+2, z+1 and z.
			Complex product = gamma(new Complex(z.x + n, z.y));
			for (int k = n - 1; k >= 0; --k) {
                // A pole such as z = -2 divides by zero at z+2, gives INFINITY and stops further
                // division.
                if(!product.isFinite()){
                    break;
                }
				product = divide(product,new Complex(z.x+k,z.y));
			}
			result = product;
		} else if (z.x > 142) {
			// Steps down by d and multiplies back up, e.g. real part 145.5: d 4, r 141.5, factors
			// 144.5, 143.5, 142.5 and 141.5.
			double decrement = Math.ceil(z.x - 142);
			long decrementLong = (long) decrement;
			Complex r = new Complex(z.x - decrement, z.y);
			// compute the running product
			Complex product = gamma(r);
			// A zero product stays zero, so the loop is skipped.
			if (product.x != 0 || product.y != 0) {
				long i = 1;
				while (i <= decrementLong) {
	                // Stops once the product overflows or becomes NaN, without running all d
	                // steps.
	                if(!product.isFinite()){
	                    break;
	                }

					Complex factor = new Complex(z.x-i, z.y);
					product = multiply(product, factor);
					i++;
				}
			}
			result = product;
		} else if (Math.abs(z.x) < 0.001 && Math.abs(z.y) < 0.01) {
			// the coefficients below correspond to terms z^0 to z^5.
			Complex u = new Complex(0);
			// Horner evaluation of the six-term polynomial in z; 1/z then adds the pole at 0.
			for (int i = POLY_COEFFS.length - 1; i >= 0; --i) {
				Complex product = multiply(u, z);
				u = new Complex(product.x + POLY_COEFFS[i], product.y);
			}
			u = add(u, divide(new Complex(1), z));
			result = u;
		} else if (!(z.x < 0.5) || !(Math.abs(z.y) <= 220)) {
			// basically the Lanczos approximation
			double z1 = z.x - 1, z2 = z.y;
			// z1 is z - 1, so each term divides by z + i, zh is z + 6.5, and the result is
			// sqrt(2pi)·zh^(z-0.5)·e^(-zh)·c. A NaN real part also reaches this branch, because
			// the negated comparisons are true for NaN.
			Complex c = new Complex(0.9999999999998099);
			for (int i = 0; i < LANCZOS_COEFFS.length; ++i) {
				Complex fz = new Complex(z1 + i + 1, z2);
				c = add(c, divide(new Complex(LANCZOS_COEFFS[i]),fz));
			}
			Complex zh = new Complex(z1+LANCZOS_COEFFS.length-0.5, z2);
			// zh^(z - 0.5); log() also normalizes a zero imaginary part of zh
			Complex power = exp(multiply(new Complex(z1+0.5, z2), log(zh)));
			Complex scaled = multiply(new Complex(Math.sqrt(2 * Math.PI)), power);

			Complex resultTemp = multiply(exp(negate(zh)), scaled);
			resultTemp = multiply(resultTemp, c);
			result = resultTemp;
		} else {
			// reflection formula: gamma(z) = pi / (sin(pi * z) * gamma(1 - z))
			Complex sin = sin(multiply(PI, z), false);
			Complex negateZ = new Complex(1 - z.x, 0 - z.y);
			Complex gammaNegateZ = gamma(negateZ);
			result = divide(PI, multiply(sin, gammaNegateZ));
		}
		// an infinite real part with a non-finite imaginary part gets a NaN imaginary part
		if (Double.isInfinite(result.x) && !isFiniteDouble(result.y)) {
			// This puts such results into the INFINITY form that isInfinite and toString test for.
			result.y = Double.NaN;
		}
		return result;
	}

	public static Complex sin(Complex w, boolean degrees) {
		// Radian mode uses sin(x+iy) = sin x cosh y + i cos x sinh y; degree mode converts only
		// the real part and drops y.
		if (!degrees) {
			double sinx = Math.exp(w.y);
			double sinxinv = Math.exp(-w.y);
			double sin = Math.sin(w.x) * (sinx + sinxinv) / 2;
			double cos = Math.cos(w.x) * (sinx - sinxinv) / 2;
			return new Complex(sin, cos);
		} else {
			double sindeg = Math.toRadians(w.x);
			return new Complex(Math.sin(sindeg));
		}
	}

    @Override
    public String toString() {
        double pow;
        // pow is the threshold below which a part counts as zero: base^-digits at reduced
        // precision, else 0.
        if (Precision.digits < Precision.maxDigits) {
            pow = Math.pow(Precision.base, -Precision.digits);
        } else {
            pow = 0.0;
        }
        if (Double.isNaN(y) && Double.isInfinite(x)) {
            return x > 0 ? "\u221e" : "-\u221e";
        }
        String s;
        // !(a > pow) is also true for NaN, so the NaN test sends a NaN real part to the else
        // branch.
        if (!(Math.abs(x) > pow) && !Double.isNaN(x)) {
            // real part is negligible
            if (!isFiniteDouble(y)) {
                s = format(y) + "*i";
            } else if (!(Math.abs(y) > pow)) {
                // Only an exact zero prints "0"; a tiny nonzero part at reduced precision still
                // goes through format.
                if (x == 0) {
                    return "0";
                }
                s = format(x);
            } else {
                s = y > 0 ? "" : "-";
                // A unit imaginary part prints as a bare i, e.g. 3 - i at full base-10 precision
                // prints 3.0-i.
                if (Math.abs(Math.abs(y) - 1) > pow) {
                    s = s + format(Math.abs(y));
                }
                s = s + "i";
            }
        } else {
            s = format(x);
            if (!isFiniteDouble(y)) {
                // A non-finite imaginary part gets a "+" unless it is negative, so NaN prints as
                // +nan*i.
                s = s + (!(y < 0) ? "+" : "") + format(y) + "*i";
            } else {
                if (!(Math.abs(y) > pow)) {
                    return s;
                }
                s = s + (y > 0 ? "+" : "-");
                if (Math.abs(Math.abs(y) - 1) > pow) {
                    s = s + format(Math.abs(y));
                }
                s = s + "i";
            }
        }
        return s;
    }
}
