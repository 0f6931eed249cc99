/*
 * Lists capacitance units as enum constants, each holding a display name, a symbol and a factor
 * that scales a value into farads, the unit whose factor is 1. toBase multiplies by the factor and
 * fromBase divides by it, so a value moves from one unit to another as the second constant's
 * fromBase of the first constant's toBase.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum CapacitanceUnit implements MeasureUnit {
    FARAD("Farad", "F", 1),
    MILLIFARAD("Millifarad", "mF", 0.001),
    MICROFARAD("Microfarad", "\u00b5F", 0.000001),
    NANOFARAD("Nanofarad", "nF", 0.000000001),
    PICOFARAD("Picofarad", "pF", 0.000000000001),
    DECAFARAD("Decafarad", "dF", 10),
    HECTOFARAD("Hectofarad", "hF", 100),
    KILOFARAD("Kilofarad", "kF", 1000),
    MEGAFARAD("Megafarad", "MF", 1000000),
    GIGAFARAD("Gigafarad", "GF", 1000000000),
    COULOMB_PER_VOLT("Coulomb per Volt", "C/V", 1),
    ABFARAD("Abfarad", "abF", 1000000000),
    STATFARAD("Statfarad", "statF", 1.1126500561e-12);

    public String displayName;
    public String symbol;
    /**
     * Public and not final, and each constant is one shared instance, so writing this field
     * changes every later conversion with that constant.
     */
    public double factor;

    private CapacitanceUnit(String displayName, String symbol, double factor) {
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
        // Example: 0.5 farad into MICROFARAD is 0.5 / 0.000001 = 500000.
        return valor / factor;
    }
}
