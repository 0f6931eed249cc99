package app.precision;

public class BaseFormat {
    /**
     * Positional text of a positive value in the given base, rounded to the given number of
     * significant digits, without trailing zeros: 14.000000001 with 10 digits gives "14".
     */
    public static String format(double value, int base, int digits) {
        // exponent is the power of the leading digit: 14 in base 10 gives 1, 0.05 gives -2, and 0
        // gives 0.
        int exponent = 0;
        for (double p = value; p >= base; p /= base) {
            exponent++;
        }
        for (double p = value; p > 0 && p < 1; p *= base) {
            exponent--;
        }
        // Digits kept after the point: 0.05 with 3 digits keeps 4, so it becomes 500, padded to
        // "0.0500" and trimmed to "0.05".
        int fraction = Math.max(0, digits - 1 - exponent);
        // Digits above 9 come out as capital letters.
        String s = Long.toString(Math.round(value * Math.pow(base, fraction)), base).toUpperCase();
        if (fraction == 0) {
            return s;
        }
        // Padding leaves at least one digit before the point.
        while (s.length() <= fraction) {
            s = "0" + s;
        }
        s = s.substring(0, s.length() - fraction) + "." + s.substring(s.length() - fraction);
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
