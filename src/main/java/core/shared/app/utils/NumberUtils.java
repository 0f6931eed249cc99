package core.shared.app.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as the currency screens show and store them: grouped with commas, e.g. "1,234.5".
 */
public class NumberUtils {

    public static double parseValue(String value) {
        // Every comma is dropped first: "1,234.5" gives 1234.5.
        return Double.parseDouble(value.replace(",", ""));
    }

    public static String formatValue(double value) {
        // US symbols keep "." and "," whatever the device locale; 1234.567 gives "1,234.57".
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
