package math.util;

/**
 * Labels of the special functions.
 */
public final class FormatStrings {

    /** The digit n as a subscript, e.g. 2 gives "₂". */
    public static String symbol(int n) {
        StringBuilder s = new StringBuilder();
        for (char c : Integer.toString(n).toCharArray()) {
            // Subscript digits are consecutive in Unicode; -12 gives "₋₁₂".
            s.append(c == '-' ? '₋' : (char) ('₀' + c - '0'));
        }
        return s.toString();
    }
}
