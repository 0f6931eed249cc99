/*
 * Lists electric charge units, each with a name, a symbol and a factor into coulombs, the base at
 * factor 1 that COULOMB and AMPERE_SECOND share. Conversions into the base multiply by the factor,
 * and conversions out of it divide.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum ChargeUnit implements MeasureUnit {
    COULOMB("Coulomb", "C", 1),
    MILLICOULOMB("Millicoulomb", "mC", 0.001),
    MICROCOULOMB("Microcoulomb", "\u00b5C", 0.000001),
    NANOCOULOMB("Nanocoulomb", "nC", 0.000000001),
    KILOCOULOMB("Kilocoulomb", "kC", 1000),
    MEGACOULOMB("Megacoulomb", "MC", 1000000),
    ABCOULOMB("Abcoulomb", "abC", 10),
    /**
     * Ampere-hour factors count seconds: 1 mAh = 0.001 A × 3600 s = 3.6 C, and AMPERE_HOUR is 3600
     * for the same reason.
     */
    MILLIAMPERE_HOUR("Milliampere-hour", "mAh", 3.6),
    MILLIAMPERE_MINUTE("Milliampere-minute", "mAmin", 0.06),
    MILLIAMPERE_SECOND("Milliampere-second", "mAs", 0.001),
    AMPERE_HOUR("Ampere-hour", "Ah", 3600),
    AMPERE_MINUTE("Ampere-minute", "Amin", 60),
    AMPERE_SECOND("Ampere-second", "As", 1),
    FARADAY("Faraday", "F", 96485.3399);

    public String displayName;
    public String symbol;
    public double factor;

    private ChargeUnit(String displayName, String symbol, double factor) {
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
        // Example: 2 AMPERE_HOUR gives 2 × 3600 = 7200 coulombs.
        return valor * factor;
    }

    @Override
    public double fromBase(double valor) {
        return valor / factor;
    }
}
