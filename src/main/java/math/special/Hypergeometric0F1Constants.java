/*
 * Builds the 0F1 label from FormatStrings symbols and an error template whose single %.0f slot
 * takes the parameter a.
 */
package math.special;

import math.util.FormatStrings;

/**
 * Labels for the confluent hypergeometric function 0F1.
 */
public class Hypergeometric0F1Constants extends SpecialBase {

    public static final String label0F1 = String.format("%sF%s", FormatStrings.symbol(0), FormatStrings.symbol(1));
    public static final String messageTemplateA = "a=%.0f none positiv integer for " + label0F1;
}
