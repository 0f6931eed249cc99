/*
 * Holds a complex value with a separate sign flag. Static fields shared by every instance hold the
 * numeral base and two digit counts, which setBase recomputes together.
 */
package app.precision;

public class Precision {
    public Complex value;
    public int sign;
    public static int digits = 10;
    public static int maxDigits = 15;
    public static int base = 10;

    public Precision(int sign) {
        value = new Complex(Double.NaN, Double.NaN);
        this.sign = sign;
    }

    public Precision(Complex value) {
        this.value = value;
        sign = 0;
    }

    // Number of digits in the given base that 35 and 52 bits can hold
    public static void setBase(int base) {
        Precision.base = base;
        // Base 16 gives floor(35·ln2/ln16) = floor(8.75) = 8 here and 13 below; base 10 gives 10
        // and 15, the same as the initial values.
        digits = (int) Math.floor(Math.log(2) * 35 / Math.log(base));
        maxDigits = (int) Math.floor(Math.log(2) * 52 / Math.log(base));
    }

    public boolean isPositive() {
        return sign > 0;
    }
}
