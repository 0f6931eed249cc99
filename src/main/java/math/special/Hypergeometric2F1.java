/*
 * Evaluates the Gauss hypergeometric function 2F1(a,b;c;z) for real arguments. Inside the unit
 * interval it sums the power series term by term. Outside it, the function calls itself twice at
 * 1/z, where the series applies, and combines both results with gamma values from
 * Gamma.gammaValue.
 */
package math.special;

import math.util.FormatStrings;
import math.util.Precision;

public class Hypergeometric2F1 extends SpecialBase {
    public static final String label2F1 = String.format("%sF%s", FormatStrings.symbol(2), FormatStrings.symbol(1));
    public static final String messageTemplateC = "c=%.0f none positiv integer for " + label2F1;

    public static double evaluate(double a, double b, double c, double z) {
        // power series (Abramowitz/Stegun 15.1.1) for abs(z) <= 1,
        // if abs(z)>1 transform (Gradstein Eq 9.132)

        int count = 0;

        // A non-positive integer c makes a series denominator c+n zero, so it is rejected before
        // either branch runs.
        if ((c <= 0) && (Precision.isInteger(c))) {
            throw new IllegalArgumentException(String.format(messageTemplateC, c));
        }

        double hypSevry;

        if (Math.abs(z) > 1.0) {
            // transform
            double zinv = 1.0 / z;
            // Since |z| > 1 here, |1/z| < 1, so both recursive calls reach the series branch
            // rather than this one.
            double hyp1t = evaluate(a, 1.0 - c + a, 1.0 - b + a, zinv);
            double hyp2t = evaluate(b, 1.0 - c + b, 1.0 - a + b, zinv);
            double factor1 = Math.pow((-z), a);
            double factor2 = Math.pow((-z), b);
            double hypGammaA = Gamma.gammaValue(a);
            double hypGammaB = Gamma.gammaValue(b);
            double hypGammaC = Gamma.gammaValue(c);
            double hypGammaBMinusA = Gamma.gammaValue(b - a);
            double hypGammaAMinusB = Gamma.gammaValue(a - b);
            double hypGammaCMinusA = Gamma.gammaValue(c - a);
            double hypGammaCMinusB = Gamma.gammaValue(c - b);
            hypSevry = hypGammaBMinusA / (hypGammaCMinusA * hypGammaB) * (hyp1t / factor1);
            hypSevry = hypSevry + hypGammaAMinusB / (hypGammaCMinusB * hypGammaA) * (hyp2t / factor2);
            hypSevry = hypSevry * hypGammaC;

        } else {
            int maxCount = 50000;
            double precision = 5e-14;

            double hyp2 = 0.0;
            double hyp1 = 1.0;

            double mainA = a;
            double mainC = c;
            double mainB = b;
            double previosTerm = 1.0;
            double newTerm = 0;
            while (true) {
                newTerm = mainA * mainB * z;
                count++;
                // Each term is the previous one times (a+n-1)(b+n-1)z/((c+n-1)n). For a = b = c =
                // 1 and z = 0.5 the terms are 0.5, 0.25 and so on, summing toward 1/(1 - z) = 2.
                previosTerm = newTerm / (mainC * count) * previosTerm;

                double nextHypSevry = hyp1 + previosTerm;

                // The sum returns only when both of the last two steps pass the convergence check.
                if (Precision.checkConvergence(nextHypSevry, hyp1, precision, count, maxCount)
                        && Precision.checkConvergence(hyp1, hyp2, precision, count, maxCount)) {
                    return nextHypSevry;
                }
                hyp2 = hyp1;
                hyp1 = nextHypSevry;

                mainC = mainC + 1.0;
                mainA = mainA + 1.0;
                mainB = mainB + 1.0;
            }
        }

        // This line is reached only from the transform branch, because the series returns inside
        // its loop.
        return hypSevry;
    }

}
