package h.f.a.network;

import android.text.TextUtils;
import android.util.Log;

import org.matheclipse.core.interfaces.IAST;
import org.matheclipse.core.interfaces.IExpr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.solver.ExpressionParser;

/**
 * Shared text helpers: error texts of the request layer, number and unit formatting, and the
 * conversions between the calculator's display text and the text the evaluators read.
 */
public class ErrorMessages {
    private static final String TAG = "ErrorMessages";

    public static void log(Throwable e) {
        // String.valueOf logs a null message as "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /** Message for a request error code: 4 is a failed transfer, 8 an unreadable response. */
    public static String getMessage(int code) {
        switch (code) {
            case 4:
                return "network error";
            case 8:
                return "response parse error";
            default:
                return "unknown error: " + code;
        }
    }

    public static void writeBytes(byte[] bytes, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The stream is closed even when the write fails; an existing file is overwritten.
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /** A store page is where a click chain ends; it is opened, not followed. */
    public static boolean isFinalUrl(String url) {
        return url != null && (url.startsWith("market://") || url.contains("play.google.com/store"));
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Downloaded part of total, in percent. */
    public static int computeSegments(long done, long total) {
        // done times 100 is kept in long before dividing: 512 of 2048 gives 25, and a total of
        // zero or below gives 0.
        return total <= 0 ? 0 : (int) (done * 100 / total);
    }

    /** Unit caption, e.g. "Kilogram (kg)"; an empty symbol leaves the name alone. */
    public static String formatNameAndSymbol(String name, String symbol) {
        return TextUtils.isEmpty(symbol) ? name : name + " (" + symbol + ")";
    }

    /** Up to 10 decimals, no trailing zeros; very large or small values in E notation. */
    public static String formatNumber(double value) {
        double abs = Math.abs(value);
        // Zero is kept out of E notation so that it prints "0"; 2.5e-7 gives "2.5E-7" and 1234.5
        // gives "1234.5".
        String pattern = abs != 0 && (abs >= 1e15 || abs < 1e-6) ? "0.##########E0" : "0.##########";
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String formatDecimal(double value) {
        // There is always one decimal: 2 gives "2.0".
        return new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static boolean isDigitChar(char c) {
        return c >= '0' && c <= '9';
    }

    /** The four keypad operators; an empty text has none. */
    public static boolean isOperatorChar(int length, char c) {
        // The minus is the ASCII hyphen, as KeyboardKey.subtract inserts it.
        return length > 0 && "+-\u00d7\u00f7".indexOf(c) >= 0;
    }

    /** Typed text as shown before "=": no spaces, keyboard * and / as × and ÷. */
    public static String normalizeInput(String input) {
        return input.replaceAll("\\s+", "").replace('*', '\u00d7').replace('/', '\u00f7');
    }

    /** Display glyphs as plain operators, read both by app.precision.Parser and the algebra engine. */
    public static String toEvaluableExpression(String input) {
        return input.replaceAll("\\s+", "").replace('\u00d7', '*').replace('\u00f7', '/');
    }

    /** Display text in the algebra engine's syntax. */
    public static String normalize(String input) {
        // "³√" must be replaced before "√" and "³", or it would become "^3Sqrt"; "2×π²" gives
        // "2*Pi^2". Only "lg(" and "ln(" with their bracket are rewritten.
        return toEvaluableExpression(input).replace("\u00b3\u221a", "cbrt").replace("\u221b", "cbrt")
                .replace("\u221a", "Sqrt").replace("\u03c0", "Pi").replace("\u00b2", "^2")
                .replace("\u00b3", "^3").replace("\u207b\u00b9", "^(-1)").replace("lg(", "Log10(")
                .replace("ln(", "Log(");
    }

    /** Throws BracketException when the brackets of the expression do not balance. */
    public static void validate(String expression) {
        new ExpressionParser().parse(expression);
    }

    /** A solution as HTML paragraphs, one "x=2" line per rule or equation; decimals lose trailing zeros. */
    public static String format(IExpr value) {
        if (value.isList()) {
            StringBuilder builder = new StringBuilder();
            // Index 0 of an IAST is its head, so elements start at 1; nested lists give one
            // paragraph per rule.
            for (int i = 1; i < value.size(); i++) {
                builder.append(format(((IAST) value).get(i)));
            }
            return builder.toString();
        }
        if (value.isRuleAST() || value.isEqual()) {
            return "<p>" + value.first() + "=" + formatValue(value.second()) + "</p>";
        }
        return "<p>" + formatValue(value) + "</p>";
    }

    private static String formatValue(IExpr value) {
        // Only inexact reals are reformatted; exact values such as 1/2 keep the engine's own text.
        return value.isReal() && value.isInexactNumber() ? formatNumber(value.evalDouble()) : value.toString();
    }
}
