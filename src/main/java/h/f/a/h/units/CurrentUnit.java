/*
 * Lists electric current units, each with a name, a symbol and a factor into amperes, the base at
 * factor 1 that AMPERE and COULOMB_PER_SECOND share. toBase multiplies a value by the factor, and
 * fromBase divides it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum CurrentUnit implements MeasureUnit {
    AMPERE("Ampere", "A", 1),
    MILLIAMPERE("Milliampere", "mA", 0.001),
    MICROAMPERE("Microampere", "\u00b5A", 0.000001),
    NANOAMPERE("Nanoampere", "nA", 0.000000001),
    KILOAMPERE("Kiloampere", "kA", 1000),
    MEGAAMPERE("Megaampere", "MA", 1000000),
    GIGAAMPERE("Gigaampere", "GA", 1000000000),

    /**
     * Abampere converts at ten amperes per unit, so 3 abamp toBase gives 30.
     */
    ABAMPERE("Abampere", "abamp", 10),
    COULOMB_PER_SECOND("Coulomb per Second", "C/s", 1);

    public String displayName;
    public String symbol;
    public double factor;

    private CurrentUnit(String displayName, String symbol, double factor) {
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
        // A small factor gives a large result: 0.002 A into MILLIAMPERE is 0.002 / 0.001 = 2.
        return valor / factor;
    }
}
