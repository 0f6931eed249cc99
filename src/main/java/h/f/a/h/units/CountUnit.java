/*
 * Lists counting units, from a pair to a gross and fractions from one half to one tenth, each with
 * a factor into a base where ONE_TENTH is 1 and UNIT is 10. Multiplying by the factor gives base
 * units and dividing leaves them, so every count is held in tenths.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum CountUnit implements MeasureUnit {
    UNIT("Unit", "1", 10),
    PAIR("Pair", "", 20),
    HALF_DOZEN("Half-dozen", "", 60),
    DOZEN("Dozen", "", 120),
    BAKERS_DOZEN("Baker's Dozen", "", 130),
    GROSS("Gross", "", 1440),
    HALF("Half", "\u00bd", 5),
    /**
     * Thirds, sixths, sevenths and ninths have no exact binary form, so round trips through them
     * may differ in the last digits.
     */
    ONE_THIRD("One Third", "\u2153", 3.3333333333333335),
    ONE_FOURTH("One Fourth", "\u00bc", 2.5),
    ONE_FIFTH("One Fifth", "\u2155", 2),
    ONE_SIXTH("One Sixth", "\u2159", 1.6666666666666667),
    ONE_SEVENTH("One Seventh", "\u2150", 1.4285714285714286),
    ONE_EIGHTH("One Eighth", "\u215b", 1.25),
    ONE_NINTH("One Ninth", "\u2151", 1.1111111111111112),
    ONE_TENTH("One Tenth", "\u2152", 1);

    public String displayName;
    public String symbol;
    public double factor;

    private CountUnit(String displayName, String symbol, double factor) {
        this.displayName = displayName;
        this.symbol = symbol;
        this.factor = factor;
    }

    @Override
    public String toString() {
        return ErrorMessages.formatNameAndSymbol(displayName, symbol);
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public double toBase(double valor) {
        return valor * factor;
    }

    @Override
    public double fromBase(double valor) {
        // Example: 1440 base tenths, which is one GROSS, into DOZEN is 1440 / 120 = 12.
        return valor / factor;
    }
}
