package math.special;

/**
 * Auxiliary functions f and g of the sine and cosine integrals, from the served lab4inf functions.
 */
public abstract class SineAuxFunctions extends SpecialBase {

    public static double auxiliaryF(double x) {
        // Passes x straight through; range and error handling are the library's.
        return de.lab4inf.math.functions.SineIntegral.auxf(x);
    }

    public static double auxiliaryG(double x) {
        return de.lab4inf.math.functions.SineIntegral.auxg(x);
    }
}
