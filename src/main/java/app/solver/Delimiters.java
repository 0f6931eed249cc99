/*
 * Global separator characters and two regex character classes built from them: charClassRegex
 * matches A-F, 0-9 and the separators, and negatedClassRegex matches any other character. Both
 * strings are built once in the static block, so later assignments to the character fields do not
 * change them. Every separator but the decimal point starts as a space, so the class repeats the
 * space several times, which regex treats as one member.
 */
package app.solver;

import java.util.regex.Pattern;

public class Delimiters {
    public static char decimalPoint = '.';
    public static char spacing = ' ';
    public static char padding = ' ';
    public static char filler = ' ';
    public static char gap = ' ';
    public static String charClassRegex;
    public static String negatedClassRegex;

    static {
        StringBuilder builder = new StringBuilder();
        builder.append("A-F0-9");
        // Pattern.quote wraps each separator in \Q...\E so whatever character is assigned is taken
        // literally inside the brackets.
        builder.append(Pattern.quote(String.valueOf(decimalPoint)));
        builder.append(Pattern.quote(String.valueOf(spacing)));
        builder.append(Pattern.quote(String.valueOf(padding)));
        builder.append(Pattern.quote(String.valueOf(gap)));
        builder.append(Pattern.quote(String.valueOf(filler)));
        String inner = builder.toString();
        StringBuilder builderc = new StringBuilder();
        builderc.append("[");
        builderc.append(inner);
        builderc.append("]");
        charClassRegex = builderc.toString();
        StringBuilder builderd = new StringBuilder();
        builderd.append("[^");
        builderd.append(inner);
        builderd.append("]");
        negatedClassRegex = builderd.toString();
    }


}
